/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project
 * calls. No ad network is reached; see README.
 */
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, LEADER, MREC
}
