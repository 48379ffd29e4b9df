// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

public class MuPDFAlert {
    public enum IconType { Error, Warning, Question, Status }
    public enum ButtonGroupType { Ok, OkCancel, YesNo, YesNoCancel }
    public enum ButtonPressed { None, Ok, Cancel, No, Yes }

    public String title;
    public String message;
    public IconType iconType = IconType.Status;
    public ButtonGroupType buttonGroupType = ButtonGroupType.Ok;
    public ButtonPressed buttonPressed = ButtonPressed.None;
}
