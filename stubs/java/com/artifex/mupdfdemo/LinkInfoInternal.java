// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

public class LinkInfoInternal extends LinkInfo {
    public final int pageNumber;

    public LinkInfoInternal(int pageNumber) { this.pageNumber = pageNumber; }

    public void acceptVisitor(LinkInfoVisitor visitor) { visitor.visitInternal(this); }
}
