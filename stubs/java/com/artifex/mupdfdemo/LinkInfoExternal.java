// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

public class LinkInfoExternal extends LinkInfo {
    public final String url;

    public LinkInfoExternal(String url) { this.url = url; }

    public void acceptVisitor(LinkInfoVisitor visitor) { visitor.visitExternal(this); }
}
