/*
 * Stand-in for the ARE rich-text editor (com.chinalwb.are, not served here): an EditText whose
 * toolbar's items style the selected text, and whose text is read back as HTML.
 */
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public class AREditText extends EditText {

    private ARE_ToolbarDefault toolbar;

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Links the toolbar to this editor, so its items style this editor's selection. */
    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public ARE_ToolbarDefault getToolbar() {
        return toolbar;
    }

    /** The text with its styles as HTML (bold as &lt;b&gt;, italic &lt;i&gt;, underline &lt;u&gt;...). */
    public String getHtml() {
        return Html.toHtml(getEditableText());
    }
}
