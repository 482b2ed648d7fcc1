/*
 * Creates one installation node contribution per data model, all sharing the daemon service from
 * the constructor. It also gives the platform the screen title from TextLabels and the HTML layout
 * from a classpath resource.
 */
package com.ur.urcap.ethernetip.impl;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.ethernetip.i18n.TextLabels;
import com.ur.urcap.ethernetip.i18n.impl.TextLabelsImpl;

import java.io.IOException;
import java.io.InputStream;

public class EthernetIPInstallationNodeService implements InstallationNodeService {

    private final EthernetIPDaemonService daemonService;
    private TextLabels text;

    public EthernetIPInstallationNodeService(EthernetIPDaemonService daemonService) throws IOException {
        this.daemonService = daemonService;
    }

    @Override
    public InstallationNodeContribution createInstallationNode(URCapAPI api, DataModel model) {
        EthernetIPInstallationNodeContribution contribution = new EthernetIPInstallationNodeContribution(daemonService);
        // Setting the model also starts or stops the daemon to match the stored enabled flag,
        // before the contribution is returned.
        contribution.setModel(model);
        return contribution;
    }

    @Override
    public String getTitle() {
        return getTextLabels().ethernetIP();
    }

    @Override
    public InputStream getHTML() {
        // Resolved from the classpath root because the path starts with a slash; a missing file
        // gives null.
        return getClass().getResourceAsStream("/com/ur/urcap/ethernetip/impl/installation.html");
    }

    private TextLabels getTextLabels() {
        // The labels are created on first use, so the bundle is not read until a title is
        // requested.
        if (text == null) {
            text = new TextLabelsImpl();
        }

        return text;
    }
}
