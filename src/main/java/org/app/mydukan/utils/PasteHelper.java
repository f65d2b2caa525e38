/*
 * Shows a popup menu anchored on an EditText. When its paste item is chosen, the field's whole
 * text is replaced with the clipboard's first item and the cursor is moved to the end. A toast
 * reports when there is nothing to paste or when reading the clipboard fails.
 */
package org.app.mydukan.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import org.app.mydukan.R;

public class PasteHelper {

    public static void showPasteMenu(Context context, EditText editText) {
        PopupMenu popup = new PopupMenu(context, editText);
        popup.inflate(R.menu.paste_option_menu);
        popup.setOnMenuItemClickListener(item -> onPasteMenuItemClicked(context, editText, item));
        popup.show();
    }

    private static boolean onPasteMenuItemClicked(Context context, EditText editText, MenuItem menuItem) {
        // Returns true only for the paste item, which marks the click as handled; any other item
        // returns false so the menu can treat it.
        if (menuItem.getItemId() == R.id.action_paste) {
            pasteFromClipboard(context, editText);
            return true;
        }
        return false;
    }


    private static void pasteFromClipboard(Context context, EditText editText) {
        // paste text
        try
        {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null)
            {
                if (clipboard.hasPrimaryClip())
                {
                    // If hasPrimaryClip is true but the clip is null, nothing is pasted and no
                    // toast is shown.
                    if (clipboard.getPrimaryClip() != null)
                    {
                        // Only the first item is read; a non-text clip whose getText is null
                        // throws here and ends in the catch's toast.
                        String paste = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                        editText.setText(paste);
                        // Puts the cursor after the pasted text instead of leaving it at the
                        // start.
                        editText.setSelection(editText.getText().length());
                    }
                }
                else
                {
                    Toast.makeText(context, context.getString(R.string.nothing_to_paste),
                            Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                Toast.makeText(context, context.getString(R.string.nothing_to_paste),
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception me)
        {
            me.printStackTrace();
            Toast.makeText(context, context.getString(R.string.nothing_to_paste),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
