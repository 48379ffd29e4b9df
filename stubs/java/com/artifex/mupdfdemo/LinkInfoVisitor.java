// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

public abstract class LinkInfoVisitor {
    public abstract void visitInternal(LinkInfoInternal li);
    public abstract void visitExternal(LinkInfoExternal li);
    public abstract void visitRemote(LinkInfoRemote li);
}
