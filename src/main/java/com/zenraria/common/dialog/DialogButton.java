/*
 * Holds a button's label and click listener for DialogBuilder; a null listener ignores clicks.
 */
package com.zenraria.common.dialog;

public class DialogButton {
    public String text;
    public DialogBuilder.ButtonClickListener listener;

    public DialogButton(String text, DialogBuilder.ButtonClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
