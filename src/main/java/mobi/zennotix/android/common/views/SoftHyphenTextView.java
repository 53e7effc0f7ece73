/*
 * Text view that turns soft hyphens into visible hyphens where a word does not fit. After every
 * layout it runs a fresh Hyphenator over the current text with the content width. The Hyphenator
 * walks from break character to break character (space, hyphen, soft hyphen) and drops each soft
 * hyphen it passes. It measures the piece up to the next break with the shared TextPaint, and cuts
 * the text there when that piece is too wide. The result is applied only when it differs from the
 * current text.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;

public class SoftHyphenTextView extends TextView {

    private final TextPaint paint;

    public SoftHyphenTextView(Context context) {
        this(context, null);
    }

    public SoftHyphenTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SoftHyphenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content width is the laid-out width minus the compound padding on both sides, which
        // covers padding plus any drawables.
        int width = right - left;
        width -= getCompoundPaddingLeft();
        width -= getCompoundPaddingRight();

        String text = super.getText().toString();
        String hyphenated = hyphenate(text, width);
        // The output never keeps a soft hyphen, so the layout pass that this setText triggers
        // finds nothing to change and the guard ends the cycle.
        if (!hyphenated.equals(text)) {
            super.setText(hyphenated);
        }
    }

    /**
     * Hyphenate the given text based on soft hyphens.
     *
     * @param text     The text to hyphenate
     * @param maxWidth the maximum allowed width of the text
     * @return The hyphenated text
     */
    String hyphenate(String text, final int maxWidth) {
        Hyphenator hyphenator = new Hyphenator(text, maxWidth);
        return hyphenator.hyphenate();
    }

    public void setText(String text) {
        // A null text is shown as empty, and the text is parsed as HTML, unlike the plain setText
        // used in onLayout.
        super.setText(Html.fromHtml(text == null ? "" : text));
    }

    private class Hyphenator {
        private static final char SPACE = ' ';
        private static final char HYPHEN = '-';
        private static final char SOFT_HYPHEN = '\u00AD';

        private final int maxWidth;

        private String textToEdit;
        private int firstIndex;
        private int secondIndex;
        /**
         * Start positions for the next space and hyphen searches; indexOf reads -1 as 0, and both
         * reset to 0 whenever the text is cut.
         */
        private int lastUsedSpaceIndex = -1;
        private int lastUsedHyphenIndex = -1;
        private String finalText = "";
        private String newText = "";

        public Hyphenator(String textToEdit, int maxWidth) {
            this.textToEdit = textToEdit;
            this.maxWidth = maxWidth;
        }

        public String hyphenate() {
            // Check if text contains soft hyphen.
            if (textToEdit.indexOf(SOFT_HYPHEN) != -1) {

                // apply current text parameter to have the same style
                paint.setTextSize(getTextSize());
                // Measuring with the view's own size and typeface makes the widths match what is
                // drawn.
                paint.setTypeface(getTypeface());

                while (true) {
                    // find index of mostly left occurrence of one break character
                    firstIndex = findBreakIndex(textToEdit, lastUsedSpaceIndex, lastUsedHyphenIndex);

                    // no break character anymore
                    if (firstIndex == -1) {
                        // add final part of text without any modification
                        finalText += textToEdit;
                        break;
                    }
                    replaceCharactersInString();

                    // find second index for width calculation
                    secondIndex = findBreakIndex(newText, lastUsedSpaceIndex + 1, lastUsedHyphenIndex + 1);

                    // no break character anymore
                    if (secondIndex == -1) {
                        finalText += newText;
                        break;
                    }
                    // Example with a narrow width: for ab, soft hyphen, cd ef, the soft hyphen at
                    // index 2 is removed and "abcd" is measured up to the space. It is too wide,
                    // so finalText becomes "ab- " and the loop goes on with "cd ef". Its space
                    // yields no further break, so that text is appended whole, giving "ab- cd ef".
                    applyHyphenation();
                }
            } else {
                finalText = textToEdit;
            }
            return finalText;
        }

        private int findBreakIndex(String textToEdit, int lastUsedSpaceIndex, int lastUsedHyphenIndex) {
            int nextSpaceIndex = textToEdit.indexOf(SPACE, lastUsedSpaceIndex);
            int nextHyphenIndex = textToEdit.indexOf(HYPHEN, lastUsedHyphenIndex);
            // Soft hyphens are always searched from the start, since each one handled is removed
            // from the text.
            int nextSoftHyphenIndex = textToEdit.indexOf(SOFT_HYPHEN);
            return getSmallestInt(nextSpaceIndex, nextHyphenIndex, nextSoftHyphenIndex);
        }

        private void replaceCharactersInString() {
            char charAtMostLeftIndex = textToEdit.charAt(firstIndex);
            switch (charAtMostLeftIndex) {
                case SPACE:
                    newText = textToEdit;
                    lastUsedSpaceIndex = firstIndex;
                    break;
                case HYPHEN:
                    newText = textToEdit;
                    lastUsedHyphenIndex = firstIndex;
                    break;
                case SOFT_HYPHEN:
                    // Removes the soft hyphen at firstIndex, which is the first one because no
                    // earlier one can exist.
                    newText = textToEdit.replaceFirst("\u00AD", "");
                    break;
            }
        }

        private void applyHyphenation() {
            float width = measureTextWidth();
            if (width > maxWidth) {
                // add finalText part
                String letterAtSecondIndex = newText.charAt(firstIndex) == SPACE ? " " : "- ";
                finalText += textToEdit.substring(0, firstIndex) + letterAtSecondIndex;
                // copy last substring into textToEdit
                textToEdit = textToEdit.substring(firstIndex + 1);
                lastUsedSpaceIndex = 0;
                lastUsedHyphenIndex = 0;
            } else {
                // The piece fits, so the soft-hyphen-free text is kept. A used space or hyphen
                // start moves one step on unless the next break is of the same kind.
                textToEdit = newText;
                switch (textToEdit.charAt(firstIndex)) {
                    case SPACE:
                        if (textToEdit.charAt(secondIndex) != SPACE) {
                            lastUsedSpaceIndex += 1;
                        }
                        break;
                    case HYPHEN:
                        if (textToEdit.charAt(secondIndex) != HYPHEN) {
                            lastUsedHyphenIndex += 1;
                        }
                        break;
                }
            }
        }

        private float measureTextWidth() {
            String subStringToMeasure;
            // Measures up to the next break: a space is left out, a hyphen is kept, and a soft
            // hyphen counts as the visible hyphen it would become. A used space or hyphen position
            // is also recorded here.
            char letterAtSecondIndex = newText.charAt(secondIndex);
            switch (letterAtSecondIndex) {
                case SPACE:
                    subStringToMeasure = newText.substring(0, secondIndex);
                    lastUsedSpaceIndex = secondIndex;
                    break;
                case HYPHEN:
                    subStringToMeasure = newText.substring(0, secondIndex + 1);
                    lastUsedHyphenIndex = secondIndex;
                    break;
                default:
                    subStringToMeasure = newText.substring(0, secondIndex) + "-";
                    break;
            }
            return paint.measureText(subStringToMeasure);
        }


        /**
         * Returns the smallest non-negative argument, or -1 if all are negative; for example (5,
         * -1, 2) gives 2.
         */
        private int getSmallestInt(Integer... ints) {
            int smallestInt = Integer.MAX_VALUE;
            for (Integer intToCheck : ints) {
                if (intToCheck >= 0) {
                    smallestInt = Math.min(smallestInt, intToCheck);
                }
            }
            return smallestInt == Integer.MAX_VALUE ? -1 : smallestInt;
        }
    }
}
