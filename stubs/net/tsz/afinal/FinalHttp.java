// Stand-in for the afinal library's http client (not served): a plain object the app keeps.
package net.tsz.afinal;

public class FinalHttp {

    public FinalHttp() {
    }
}
