// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

public abstract class LinkInfo {
    public abstract void acceptVisitor(LinkInfoVisitor visitor);
}
