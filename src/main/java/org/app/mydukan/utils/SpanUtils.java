/*
 * Scans text for marker characters taken from a kinds array and acts on the tokens found.
 * highlightTags and colorTags colour them with ForegroundColorSpans, extractMentions collects kind
 * NFROM tokens as Hashtag objects, and linkify turns coloured ranges that start with '#' into
 * clickable ErrorSpans. A marker counts only at the start of the text or after whitespace, and its
 * token ends at the next whitespace or at the end of the text. Each scan first removes every
 * ForegroundColorSpan from its input, so running it again replaces colours instead of stacking
 * them.
 */
package org.app.mydukan.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;

import org.app.mydukan.model2.Hashtag;

public class SpanUtils {
    /**
     * NFROM and NTO are positions in the kinds array: a match of the first character uses
     * findTokenEnd and a match of the second uses findMentionEnd.
     */
    private static final int NFROM = 0;
    private static final int NTO = 1;

    /**
     * Both fields stay -1 when nothing matched; callers test index < 0.
     */
    private static class TokenMatch {
        int kind = -1;
        int index = -1;
    }

    /**
     * Returns the first position at or after from that holds any of chars, with kind set to that
     * character's index in chars; for example "a #b" with chars {'#','@'} gives kind 0 at index 2.
     */
    private static TokenMatch findFirstOf(String str, int from, char[] chars) {
        TokenMatch match = new TokenMatch();
        for (int length = str.length(); from < length; from++) {
            char currentChar = str.charAt(from);
            for (int i = 0; i < chars.length; i++) {
                char charInArray = chars[i];
                if (charInArray == currentChar) {
                    match.kind = i;
                    match.index = from;
                    return match;
                }
            }
        }
        return match;
    }

    private static TokenMatch findNextValidMarker(String str, int from, char[] chars) {
        int length = str.length();
        while (from < length) {
            TokenMatch m = findFirstOf(str, from, chars);
            if (m.index < 0) {
                break;
            }

            // Rejects markers stuck to the previous character: in "a#b #c" the marker at 1 follows
            // 'a' and is skipped, and the one at 4 follows a space and is returned.
            // codePointBefore reads a whole surrogate pair.
            if (m.index == 0 || (m.index >= 1 && Character.isWhitespace(str.codePointBefore(m.index)))) {
                return m;

            }
            from = m.index + 1;
        }
        return new TokenMatch();
    }

    /**
     * Returns the exclusive end of the token that starts at from, by walking code points after the
     * marker. "#abc def" gives 4 (the space), "#abc" gives 4 (its length), and "#ab#c" gives -1
     * because a '#' appears before any whitespace.
     */
    private static int findTokenEnd(String str, int from) {
        int cp;
        int length = str.length();
        for (int i = from + 1; i < length; i += Character.charCount(cp)) {
            cp = str.codePointAt(i);
            if (Character.isWhitespace(cp)) {
                return i;
            } else if (cp == '#') {
                return -1;
            }
        }
        return length;
    }

    private static int findMentionEnd(String str, int from) {
        int cp;
        int markerCount = 0;
        int length = str.length();
        // The loop starts after the leading marker, so that marker is not counted: "@a@b" passes
        // with one extra '@', while "@a@b@c" reaches a count of 2 and returns -1.
        for (int i = from + 1; i < length; i += Character.charCount(cp)) {
            cp = str.codePointAt(i);
            if (Character.isWhitespace(cp)) {
                return i;
            }
            if (cp == '@') {
                markerCount++;
                if (markerCount >= 2) {
                    return -1;
                }
            }
        }
        return length;
    }

    public static Spannable highlightTags(Spannable spannable, int tagColor, ResultCallback callback) {
        int length = spannable.length();
        ForegroundColorSpan[] oldSpans = spannable.getSpans(0, length, ForegroundColorSpan.class);
        // Every ForegroundColorSpan is removed, including colours that were not set by this class.
        for(int i=oldSpans.length-1; i>=0; i--) {
            spannable.removeSpan(oldSpans[i]);
        }
        String str = spannable.toString();
        char[] kinds = {};
        int i = 0, kind = -1;
        while(i < length) {
            TokenMatch match = findNextValidMarker(str, i, kinds);
            if (match.index < 0) {
                break;
            }
            kind = match.kind;
            int matchIndex = match.index;
            if (kind == NFROM) {
                // i jumps to the token's end, so the next search starts after this token.
                i = findTokenEnd(str, matchIndex);
            } else if (kind == NTO){
                i = findMentionEnd(str, matchIndex);
            } else {
                // A kind other than NFROM or NTO returns at once and keeps the spans already set.
                return spannable;
            }
            // An end of -1 stops the whole scan, so tokens after a rejected one stay uncoloured.
            if (i < 0) {
                break;
            }
            // The span covers the marker through the last token character;
            // SPAN_INCLUSIVE_EXCLUSIVE lets text typed right at the token's start join the span.
            spannable.setSpan(new ForegroundColorSpan(tagColor), matchIndex, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static ArrayList<Hashtag> extractMentions(Spannable spannable)
    {
        ArrayList<Hashtag> hashtagList = new ArrayList<>();
        int length = spannable.length();
        // It also strips the colour spans from the caller's Spannable, which is a side effect of
        // reading the tags.
        ForegroundColorSpan[] oldSpans = spannable.getSpans(0, length, ForegroundColorSpan.class);
        for(int i=oldSpans.length-1; i>=0; i--) {
            spannable.removeSpan(oldSpans[i]);
        }
        String str = spannable.toString();
        char[] kinds = {};
        int i = 0, kind = -1;
        while(i<length) {
            TokenMatch match = findNextValidMarker(str, i, kinds);
            if (match.index < 0) {
                break;
            }
            kind = match.kind;
            int matchIndex = match.index;
            if (kind == NFROM) {
                i = findTokenEnd(str, matchIndex);
            } else
                break;

            if (i < 0) {
                break;
            }
            // Drops the marker character: "#sale offer" gives "sale".
            String temp = str.substring(matchIndex + 1, i);
            Hashtag hashtag = new Hashtag();
            hashtag.setHashtag(temp);
            {
                hashtagList.add(hashtag);
            }
        }
        return hashtagList;
    }

    public static void colorTags(final Spannable spannable, int color) {
        int length = spannable.length();
        ForegroundColorSpan[] oldSpans = spannable.getSpans(0, length, ForegroundColorSpan.class);
        for(int i=oldSpans.length-1; i>=0; i--) {
            spannable.removeSpan(oldSpans[i]);
        }
        String str = spannable.toString();
        char[] kinds = {};
        int i = 0, kind = -1;
        while(i < length) {
            TokenMatch match = findNextValidMarker(str, i, kinds);
            if (match.index < 0) {
                break;
            }
            kind = match.kind;
            int matchIndex = match.index;
            if (kind == NFROM) {
                i = findTokenEnd(str, matchIndex);
            } else if (kind == NTO){
                i = findMentionEnd(str, matchIndex);
            } else {
                break;
            }
            if (i < 0) {
                break;
            }
            spannable.setSpan(new ForegroundColorSpan(color), matchIndex, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Finds its ranges from the ForegroundColorSpans that colorTags or highlightTags left on
     * spanned, so it must run after one of them.
     */
    public static void linkify(final TextView view, Spanned spanned, final ResultCallback callback){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        final ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(),
                ForegroundColorSpan.class);
        if(spans.length > 0) {
            for (final ForegroundColorSpan span : spans) {
                // The SpannableStringBuilder copy carries the same span objects, so their ranges
                // can be read from the copy.
                final int start = spannableStringBuilder.getSpanStart(span);
                final int end = spannableStringBuilder.getSpanEnd(span);
                int flags = spannableStringBuilder.getSpanFlags(span);
                final CharSequence sequence = spannableStringBuilder.subSequence(start, end);
                if(sequence.charAt(0) == '#') {
                    final String tag = sequence.subSequence(1, sequence.length()).toString();

                    final ErrorSpan errorSpan = new ErrorSpan(callback, tag);
                    spannableStringBuilder.removeSpan(span);
                    // The colour span is swapped for an ErrorSpan over the same range with the
                    // same flags, so a tap calls callback.onError with the tag text without its
                    // '#'.
                    spannableStringBuilder.setSpan(errorSpan, start, end, flags);
                }else if(sequence.charAt(0) == '@'){
                    final String id = sequence.subSequence(1, sequence.length()).toString();
                }
                view.setText(spannableStringBuilder);
                view.setLinksClickable(true);
                // LinkMovementMethod is what sends taps on the text to the ClickableSpans.
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else {
            {
                view.setText(spannableStringBuilder);
            }
        }
    }
}
