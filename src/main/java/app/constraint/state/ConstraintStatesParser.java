/*
 * Parses a StateSet XML element into ConstraintState entries keyed by id, each with its
 * StateVariant list, and findStateId later resolves an id to a layout through them. The same two
 * fields serve other jobs, each tied to one constructor. transcode compresses a bitmap with the
 * format and quality set by mode 3. createDialog builds a dialog from the params and theme stored
 * by the Context constructor. decodeBase64 reads through a mode 4 instance using nextBase64Char.
 */
package app.constraint.state;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import c1.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Depending on the constructor used, this holds a state set, a bitmap encoding
// configuration, a base64 read cursor or a dialog builder in source/code.
public final class ConstraintStatesParser implements o1.ResourceTranscoder {
    /**
     * Methods cast this to what their matching constructor stored, so a method on an instance from
     * another constructor throws ClassCastException.
     */
    public Object source;
    /**
     * The state set's resource id (-1 if absent), compression quality, base64 read position or
     * dialog theme id, by constructor.
     */
    public int code;

    /**
     * Reads the optional id attribute, then collects each State and attaches each Variant to the
     * latest State, stopping at the StateSet end tag or document end.
     */
    public ConstraintStatesParser(Context context, XmlResourceParser parser) {
        code = -1;
        source = new SparseArray();
        new SparseArray<Integer>();

        ConstraintState lastState;
        String tagName;
        TypedArray styledAttributes;
        int indexCount;
        int index;
        styledAttributes = context.obtainStyledAttributes(
                Xml.asAttributeSet(parser), StyleableIds.stateSetAttrs);
        indexCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            index = styledAttributes.getIndex(i);
            if (index == 0) {
                code = styledAttributes.getResourceId(index, code);
            }
        }
        styledAttributes.recycle();

        try {
            lastState = null;
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType != XmlPullParser.START_DOCUMENT) {
                    if (eventType != XmlPullParser.START_TAG) {
                        // Breaking here leaves content after the StateSet end tag unconsumed.
                        if (eventType == XmlPullParser.END_TAG && "StateSet".equals(parser.getName())) {
                            break;
                        }
                    } else {
                        tagName = parser.getName();
                        int i;
                        // LayoutDescription and StateSet map to cases that do nothing, and unknown
                        // tags to -1, which no case handles, so only State and Variant produce
                        // objects.
                        switch (tagName) {
                            case "State":
                                i = 2;
                                break;
                            case "LayoutDescription":
                                i = 0;
                                break;
                            case "StateSet":
                                i = 1;
                                break;
                            case "Variant":
                                i = 3;
                                break;
                            default:
                                i = -1;
                                break;
                        }

                        switch (i) {
                            case 0:
                            case 1:
                                break;
                            case 2: {
                                // Stored under its own id, so a later State with the same id
                                // replaces the earlier one.
                                ConstraintState state = new ConstraintState(context, parser);
                                ((SparseArray) source).put(state.id, state);
                                lastState = state;
                                break;
                            }
                            case 3: {
                                StateVariant variant = new StateVariant(context, parser);
                                // A Variant appearing before any State is parsed and then dropped.
                                if (lastState != null) {
                                    lastState.variants.add(variant);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    tagName = parser.getName();
                }
            }

        } catch (XmlPullParserException e) {
            // On a parse or read error the trace is printed and the states collected so far stay
            // in source.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int toUnsignedByte(byte b) {
        if (b >= 0) return b;
        return 256 + b;
    }

    /**
     * Output size comes from the count of alphabet characters, so '=' and whitespace are ignored.
     * Example: "TWE=" has 3 such characters, giving 3*3/4 = 2 bytes, so only the three-character
     * tail runs.
     */
    public static byte[] decodeBase64(String s) {
        ConstraintStatesParser obj = new ConstraintStatesParser(4);
        obj.source = s;
        obj.code = 0;

        int length = s.length();
        int datalen = 0;
        for (int i = 0; i < length; i++) {
            if (isBase64Char(((String) obj.source).charAt(i))) datalen++;
        }

        // A count of the form 4n+1 gives 3n bytes, so its last character is never read.
        byte buf[] = new byte[datalen * 3 / 4];
        byte block[] = new byte[4];
        int numOctets = 0;
        while (numOctets + 2 < buf.length) {
            // Exactly datalen characters are read in total, so the cursor in obj.code never passes
            // the end.
            for (int k = 0; k < 4; k++) block[k] =
                    (byte) fromBase64Char(obj.nextBase64Char());
            int value = ((block[0] << 6 | block[1]) << 6 | block[2]) << 6 | block[3];
            buf[numOctets + 2] = (byte) (value & 0xff);
            buf[numOctets + 1] = (byte) ((value >> 8) & 0xff);
            buf[numOctets] = (byte) ((value >> 16) & 0xff);
            numOctets += 3;
        }
        // Two characters carry 12 bits; the low 4 are padding, leaving one byte.
        if (numOctets == buf.length - 1) {
            for (int k = 0; k < 2; k++) block[k] = (byte) fromBase64Char(obj.nextBase64Char());
            int value = (block[0] << 6 | block[1]) >> 4;
            buf[numOctets] = (byte) (value & 0xff);
        }
        // Three characters carry 18 bits, the low 2 padding. For "TWE": (19<<12)|(22<<6)|4 =
        // 79236, giving bytes 77 and 97.
        if (numOctets == buf.length - 2) {
            for (int k = 0; k < 3; k++) block[k] = (byte) fromBase64Char(obj.nextBase64Char());
            int value = ((block[0] << 6 | block[1]) << 6 | block[2]);
            buf[numOctets + 1] = (byte) ((value >> 2) & 0xff);
            buf[numOctets] = (byte) ((value >> 10) & 0xff);
        }
        return buf;
    }

    /**
     * Encodes each full 3-byte group as four characters, then pads a remainder with "==" or "=".
     * Example: bytes 77 and 97 become (77<<8|97)<<2 = 79236, split into 19, 22, 4: "TWE=".
     */
    public static String encodeBase64(byte data[]) {
        int encodedLength = data.length * 4 / 3 + 4;
        StringBuffer buffer = new StringBuffer(encodedLength * 77 / 76);

        // The bound keeps i + 2 in range; an empty array skips the loop and yields "".
        for (int i = 0; i < data.length - 2; i += 3) {
            int byte0 = toUnsignedByte(data[i]);
            int byte1 = toUnsignedByte(data[i + 1]);
            int byte2 = toUnsignedByte(data[i + 2]);

            int buf_value = byte0 << 8;
            buf_value = (buf_value | byte1) << 8;
            buf_value = (buf_value | byte2);
            buffer.append(toBase64Char((byte) ((buf_value >> 18) & 0x3f)));
            buffer.append(toBase64Char((byte) ((buf_value >> 12) & 0x3f)));
            buffer.append(toBase64Char((byte) ((buf_value >> 6) & 0x3f)));
            buffer.append(toBase64Char((byte) (buf_value & 0x3f)));
        }
        if (data.length % 3 == 1) {
            int byte0 = toUnsignedByte(data[data.length - 1]);
            int buf_value = (byte0) << 4;
            buffer.append(toBase64Char((byte) ((buf_value >> 6) & 0x3f)));
            buffer.append(toBase64Char((byte) (buf_value & 0x3f)));
            buffer.append("==");
        } else if (data.length % 3 == 2) {
            int byte0 = toUnsignedByte(data[data.length - 2]);
            int byte1 = toUnsignedByte(data[data.length - 1]);
            int buf_value = (byte0 << 8) | byte1;
            buf_value <<= 2;
            buffer.append(toBase64Char((byte) ((buf_value >> 12) & 0x3f)));
            buffer.append(toBase64Char((byte) ((buf_value >> 6) & 0x3f)));
            buffer.append(toBase64Char((byte) (buf_value & 0x3f)));
            buffer.append("=");
        }
        return buffer.toString();
    }

    public static boolean isBase64Char(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/';
    }

    public static char toBase64Char(byte value) {
        if (value < 26) return (char) (value + 'A');
        if (value < 52) return (char) (value + 'a' - 26);
        if (value < 62) return (char) (value + '0' - 52);
        if (value == 62) return '+';
        if (value == 63) return '/';

        throw new IllegalArgumentException("Byte " + new Integer(value) +
                " is not a valid Base64 value");
    }

    /**
     * '=' and every other non-alphabet character throws; decodeBase64 avoids this by taking
     * characters only from nextBase64Char.
     */
    public static int fromBase64Char(char c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;

        throw new IllegalArgumentException(c + " is not a valid Base64 character.");
    }

    /**
     * Needs a mode 3 instance: source is the format and code the quality. The input is recycled
     * only after compression has finished writing the stream.
     */
    @Override
    public Resource transcode(Resource resource, a1.Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) source, code, stream);
        resource.recycle();
        return new j1.BytesResource(stream.toByteArray());
    }

    /**
     * Needs a Context-constructor instance; params values are copied into the controller and also
     * set on any title or icon views it already holds.
     */
    public l.AlertDialog createDialog() {
        l.AlertParams builder = (l.AlertParams) source;
        l.AlertDialog dialog = new l.AlertDialog(builder.context, code);
        View customView = builder.customTitleView;
        l.AlertController params = dialog.alert;
        if (customView != null) {
            params.customTitleView = customView;
        } else {
            CharSequence title = builder.title;
            if (title != null) {
                params.title = title;
                TextView textView = params.titleView;
                if (textView != null) {
                    textView.setText(title);
                }
            }
            Drawable icon = builder.icon;
            if (icon != null) {
                params.icon = icon;
                ImageView imageView = params.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    params.iconView.setImageDrawable(icon);
                }
            }
        }
        // The list is inflated and wired only when an adapter is set; single-choice params choose
        // the single-choice item layout and choice mode.
        if (builder.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) builder.inflater.inflate(params.listLayout, null);
            int alertItemLayout = builder.isSingleChoice ? params.singleChoiceItemLayout : params.listItemLayout;
            Object adapter = builder.adapter;
            if (adapter == null) {
                adapter = new l.CheckedItemAdapter(builder.context, alertItemLayout, android.R.id.text1, null);
            }
            params.adapter = (ListAdapter) adapter;
            params.checkedItem = builder.checkedItem;
            if (builder.onClickListener != null) {
                listView.setOnItemClickListener(new G1.AlertListClickHandler(builder, 1, params));
            }
            if (builder.isSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }

            params.listView = listView;
        }

        // Cancel behaviour and cleared listeners apply on every call; only the key listener comes
        // from the params.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = builder.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }

        return dialog;
    }

    // Returns the next base64 alphabet character, skipping any other characters.
    public char nextBase64Char() {
        char c;
        // Starting at '_', outside the alphabet, forces at least one read; code ends just past the
        // returned character, and reading beyond the string throws.
        for (c = '_'; !isBase64Char(c); c = ((String) source).charAt(code++)) {}
        return c;
    }

    /**
     * Uses the first variant accepting width and height -1. For -1, the first state in key order
     * is used and no match gives -1; otherwise the state's own layoutId is the fallback, and an
     * unknown id gives -1.
     */
    public int findStateId(int logicalStateId) {
        SparseArray states = (SparseArray) source;
        ConstraintState state;
        if (-1 == logicalStateId) {
            state = null;
            if (logicalStateId == -1) {
                state = (ConstraintState) states.valueAt(0);
            } else {
                state = (ConstraintState) states.get(-1);
            }

            if (state != null) {
                int variantIndex = -1;
                // A set non-negative min bound rejects -1: minWidth 600 fails, while only maxWidth
                // 600, or no bounds, passes.
                float probeSize = -1;
                for (int i = 0; i < state.variants.size(); i++) {
                    if (!((StateVariant) state.variants.get(i)).matches(probeSize, probeSize)) {
                        continue;
                    }
                    variantIndex = i;
                    break;
                }
                if (-1 == variantIndex) {
                    return -1;
                } else {
                    return variantIndex == -1 ?
                            state.layoutId :
                            ((StateVariant) state.variants.get(variantIndex)).layoutId;
                }
            } else {
                return -1;
            }
        } else {
            state = (ConstraintState) states.get(logicalStateId);
            if (state != null) {
                int variantIndex = -1;
                float probeSize = -1;
                for (int i = 0; i < state.variants.size(); i++) {
                    if (!(((StateVariant) state.variants.get(i)).matches(probeSize, probeSize))) {
                        continue;
                    }
                    variantIndex = i;
                    break;
                }
                if (variantIndex == -1) {
                    return state.layoutId;
                } else {
                    return ((StateVariant) state.variants.get(variantIndex)).layoutId;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * The theme is resolved once for the stored id, then again from that id for the wrapped
     * context.
     */
    public ConstraintStatesParser(Context context) {
        int resId = l.AlertDialog.resolveDialogTheme(context, 0);
        l.AlertParams builder = new l.AlertParams(new ContextThemeWrapper(context, l.AlertDialog.resolveDialogTheme(context, resId)));
        source = builder;
        code = resId;
    }

    /**
     * Mode 3 configures bitmap compression for transcode(), and mode 4 a base64 cursor starting at 0. Any
     * other mode stores a one-element list holding null, with code 1.
     */
    public ConstraintStatesParser(int mode) {
        switch (mode) {
            case 3 -> {
                source = Bitmap.CompressFormat.JPEG;
                code = 100;
            }
            case 4 -> code = 0;
            default -> {
                code = 1;
                source = Collections.singletonList(null);
            }
        }

    }


    /**
     * Leaves source null and code 0, so fields must be set before any method that casts them.
     */
    public ConstraintStatesParser() {
    }
}
