// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

public class LinkInfoRemote extends LinkInfo {
    public final String fileSpec;

    public LinkInfoRemote(String fileSpec) { this.fileSpec = fileSpec; }

    public void acceptVisitor(LinkInfoVisitor visitor) { visitor.visitRemote(this); }
}
