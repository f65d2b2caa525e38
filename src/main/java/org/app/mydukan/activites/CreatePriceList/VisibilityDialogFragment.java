/*
 * Builds a dialog for choosing a post's visibility among public, hashtag, private and direct, with
 * a collapsible disclaimer above the choices. onCreateDialog inflates the options layout,
 * pre-checks the button given by the "visibilityNum" argument and tints three of the icons.
 * onActivityCreated attaches the change listener only after that, so the pre-check is not
 * reported. onStart then sizes the window to 90 percent of the visible screen. Later changes go to
 * the host activity, which onAttach casts to OnVisibilityChangedListener.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.utils.UnderlineLinkSpan;

public class VisibilityDialogFragment extends DialogFragment {

    /**
     * Kept so that onStart resizes the same dialog that onCreateDialog returned.
     */
    private AlertDialog dialog;
    private OnVisibilityChangedListener listener;

    private RadioGroup visibilityGroup;
    private TextView disclaimerView;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(PostType newPostType);
    }

    /**
     * Returns the color data of a theme attribute, following references, or opaque black when the
     * theme does not define the attribute.
     */
    public static int resolveThemeColor(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        if (theme.resolveAttribute(attrRes, typedValue, true)) {
            return typedValue.data;
        }
        return  0xFF000000;
    }

    /**
     * Sizes the window to 90 percent of the visible display frame in both directions; a 1080 by
     * 1920 frame gives 972 by 1728. It starts from a copy of the current attributes, so other
     * window settings are kept.
     */
    private void resizeDialog(AlertDialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        Rect displayRect = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRect);

        lp.width = (int) (float) (displayRect.width() * 0.90f);
        lp.height = (int) (float) (displayRect.height() * 0.90f);

        dialog.getWindow().setAttributes(lp);

    }


    /**
     * Gives the button the vector icon drawableId, tinted with compose_image_button_tint when
     * unchecked and colorAccent when checked. If the vector cannot be created, the button keeps
     * its own drawable.
     */
    private static void tintRadioButton(Context context, RadioButton radioButton, int drawableId) {
        int mTextColorPrimary = resolveThemeColor(context, R.attr.compose_image_button_tint);
        int mColorAccent = resolveThemeColor(context, R.attr.colorAccent);

        // A ColorStateList uses the first state set that matches, so the unchecked entry pairs
        // with the first color and the checked entry with the second.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        final int[] colors = new int[]{
                mTextColorPrimary,
                mColorAccent
        };

        final ColorStateList iconTintList = new ColorStateList(states, colors);

        Drawable d = android.support.graphics.drawable.VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
        if (d == null)
            return;

        // From Lollipop on, the button tint list colors whatever button drawable is set. Earlier
        // versions lack that method, so the drawable itself is wrapped and tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            radioButton.setButtonTintList(iconTintList);
        } else {

            d = android.support.v4.graphics.drawable.DrawableCompat.wrap(d);
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(d, iconTintList);
        }

        radioButton.setButtonDrawable(d);
    }


    // Cuts the text after maxLine lines (or shows it whole) and appends a clickable toggle label.
    public static void setExpandableText(final TextView textView, final int maxLine, final String expandedText,
                                         final boolean isExpanded) {
        // The full text is saved in the tag only on the first call, so later toggles restore the
        // whole text and not a shortened copy.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // Line breaks are known only after layout, so the cut happens in a listener. The listener
        // removes itself on its first run, so each call cuts once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = textView.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                String text;
                int lineEndIndex;
                // maxLine 0 keeps one line. A positive maxLine cuts only when the text has at
                // least that many lines. Any other case, including -1 or shorter text, keeps
                // everything and just appends the label.
                if (maxLine == 0) {
                    lineEndIndex = textView.getLayout().getLineEnd(0);
                    text = textView.getText().subSequence(0,
                            lineEndIndex - expandedText.length() + 1) + "<br/> " +expandedText;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(
                            buildExpandableSpan(Html.fromHtml(textView.getText().toString()), textView, maxLine, expandedText, isExpanded), TextView.BufferType.SPANNABLE);
                }   else if (maxLine > 0 && textView.getLineCount() >= maxLine) {
                    lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                    text = textView.getText().subSequence(0,
                            lineEndIndex - expandedText.length() + 1) + "<br/> " + expandedText;
                    // The joined string is set first, then parsed with Html.fromHtml so the <br/>
                    // markers become line breaks. LinkMovementMethod lets the label's span receive
                    // taps.
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(buildExpandableSpan(Html.fromHtml(textView.getText().toString()),
                            textView, maxLine, expandedText, isExpanded), TextView.BufferType.SPANNABLE);
                } else {
                    int lineEndIndex1 = textView.getLayout()
                            .getLineEnd(textView.getLayout().getLineCount() - 1);
                    text = textView.getText().subSequence(0, lineEndIndex1) + "<br/> " + expandedText;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(buildExpandableSpan(Html.fromHtml(textView.getText().toString()),
                            textView, lineEndIndex1, expandedText, isExpanded), TextView.BufferType.SPANNABLE);
                }


            }
        });

    }

    /**
     * Marks the first occurrence of the label in the parsed text as a clickable underlined span.
     * If the label is absent, the text comes back without a link.
     */
    private static SpannableStringBuilder buildExpandableSpan(Spanned spanned, final TextView textView,
                                                              final int maxLine, final String expandedText, final boolean isExpanded) {
        final String htmlString = spanned.toString();

        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        if (htmlString.contains(expandedText)) {
            ssb.setSpan(new UnderlineLinkSpan(false) {
                            @Override
                            public void onClick(View widget) {
                                // Both branches restore the full text from the tag. True re-runs
                                // with -1 and "...Read Less", showing everything; false cuts back
                                // to 3 lines with "...Read More". The first call from
                                // onCreateDialog cuts at 5 lines, so after one expand and collapse
                                // the text shows 3 lines.
                                if (isExpanded) {
                                    textView.setLayoutParams(textView.getLayoutParams());
                                    textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                                    textView.invalidate();
                                    setExpandableText(textView, -1, "...Read Less", false);
                                } else {
                                    textView.setLayoutParams(textView.getLayoutParams());
                                    textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                                    textView.invalidate();
                                    setExpandableText(textView, 3, "...Read More", true);
                                }
                            }
                        }, htmlString.indexOf(expandedText), htmlString.indexOf(expandedText) + expandedText.length(),
                    0);
        }
        return ssb;
    }


    public static VisibilityDialogFragment newInstance() {
        return new VisibilityDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertStyle);
        // Inflated without a parent because setView places the layout into the dialog.
        View alertView = getActivity().getLayoutInflater().inflate(R.layout.fragment_compose_options, null, false);
        visibilityGroup = (RadioGroup) alertView.findViewById(R.id.radio_visibility);

        disclaimerView = alertView.findViewById(R.id.tv_disclaimer);
        // The <br/> markers show as typed until setExpandableText parses the text as HTML after
        // layout.
        disclaimerView.setText(
                "TradeNest is an information transfer platform, TradeNest " +
                        "is not responsible for the ITEMS/PRICES/Schemes posted by " +
                        "USERS, TradeNest doesn't take any responsibility of the payments " +
                        "or any transactions between the users. All  transactions are " +
                        "solely at the risk of the users and is outside the scope of TradeNest. " +
                        "WE are only a tool to enable information transfer among users." +
                        "<br/><br/>");
        setExpandableText(disclaimerView, 5, "...Read More", true);
        Bundle args = getArguments();
        // Without arguments nothing is checked here, and the layout's default stays. With
        // arguments, a missing number reads as 0; HASHTAG, PRIVATE and DIRECT check their own
        // buttons, and any other type checks radio_public.
        if (args != null) {
            PostType type = PostType.byNum(args.getInt("visibilityNum", 0));
            int mCheckedId = R.id.radio_public;
            switch (type) {
                case HASHTAG:
                    mCheckedId = R.id.radio_hashtag;
                    break;
                case PRIVATE:
                    mCheckedId = R.id.radio_private;
                    break;
                case DIRECT:
                    mCheckedId = R.id.radio_direct;
                    break;
            }
            visibilityGroup.check(mCheckedId);
        }

        RadioButton rbVisibilityHashtag = (RadioButton) alertView.findViewById(R.id.radio_hashtag);
        RadioButton rbVisibilityPrivate = (RadioButton) alertView.findViewById(R.id.radio_private);
        RadioButton rbVisibilityDirect = (RadioButton) alertView.findViewById(R.id.radio_direct);

        tintRadioButton(getActivity(), rbVisibilityHashtag, R.drawable.ic_hashtag_32dp);
        tintRadioButton(getActivity(), rbVisibilityPrivate, R.drawable.ic_lock_outline_24dp);
        tintRadioButton(getActivity(), rbVisibilityDirect, R.drawable.ic_email_24dp);

        builder.setView(alertView);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnVisibilityChangedListener fails here with
        // ClassCastException as soon as the dialog is attached.
        listener = (OnVisibilityChangedListener) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visibilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than public, private or direct is reported as HASHTAG.
                PostType newPostType = PostType.HASHTAG;
                switch (checkedId) {
                    case R.id.radio_public:
                        newPostType = PostType.PUBLIC;
                        break;
                    case R.id.radio_private:
                        newPostType = PostType.PRIVATE;
                        break;
                    case R.id.radio_direct:
                        newPostType = PostType.DIRECT;
                        break;
                }
                listener.onVisibilityChanged(newPostType);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog built in onCreateDialog exists by now, so its window can be sized. This runs
        // on every start.
        resizeDialog(dialog);
    }
}
