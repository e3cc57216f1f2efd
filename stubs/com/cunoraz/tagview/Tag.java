// Stand-in for the TagView library's tag model (com.cunoraz.tagview.Tag), which no registry here
// serves: the one member the app reads, the tag's text.
package com.cunoraz.tagview;

public class Tag {
    public String text;

    public Tag(String text) {
        this.text = text;
    }
}
