// Stand-in for the keyboard module's emoji palette (com.myhomescreen.inputmethod, a separate app,
// not served): only the static listener that an emoji pick is handed to.
package com.myhomescreen.inputmethod.keyboard.emoji;

public class EmojiPalettesView {

    public interface EmojiSelectionListener {
        void onEmojiSelected(String emoji);
    }

    public static EmojiSelectionListener emojiSelectionListener;
}
