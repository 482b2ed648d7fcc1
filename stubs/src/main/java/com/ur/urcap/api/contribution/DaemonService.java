// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.contribution;

import java.net.URL;

public interface DaemonService {

    void init(DaemonContribution daemon);

    URL getExecutable();
}
