// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;

public interface InstallationNodeContribution {

    void setModel(DataModel model);

    void openView();

    void closeView();

    void generateScript(ScriptWriter writer);
}
