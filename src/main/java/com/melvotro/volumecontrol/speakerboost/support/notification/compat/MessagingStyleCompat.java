/*
 * Holds fourteen string constants computed at class load time, and a helper that puts a platform
 * MessagingStyle on a notification builder. The static block fills the constants before any member
 * of the class can be used. buildMessagingStyle takes parallel lists, one entry per message, and
 * attaches the finished style to the builder reached through NotificationBuilderHolder.
 */
package com.melvotro.volumecontrol.speakerboost.support.notification.compat;

import android.app.Notification;
import android.net.Uri;

import java.util.List;

class MessagingStyleCompat {
    public static final String DECODED_11;
    public static final String DECODED_1;
    public static final String DECODED_10;
    public static final String DECODED_3;
    public static final String DECODED_13;
    public static final String DECODED_0;
    public static final String DECODED_5;
    public static final String DECODED_8;
    public static final String DECODED_4;
    public static final String DECODED_7;
    public static final String DECODED_9;
    public static final String DECODED_6;
    public static final String DECODED_12;
    public static final String DECODED_2;

    static {
        // Two tables of length-prefixed entries, each character XOR-masked with a repeating 7-value key
        String[] encodedTables = {"", ""};
        int[] firstLengths = {5, 3};
        int[] mask = {108, 49, 19, 23, 113, 70, 116};
        // Results from both tables go into this one array in sequence, so there can be at most 14
        // entries across all tables or count++ runs past the end. The constants are then picked
        // out by index.
        String[] decoded = new String[14];
        int count = 0;
        for (int table = 0; table < encodedTables.length; table++) {
            String encoded = encodedTables[table];
            int start = 0;
            int length = firstLengths[table];
            while (true) {
                // The key index restarts at each entry: an entry of length 9 is masked with
                // mask[0] through mask[6], then with mask[0] and mask[1] again.
                char[] chars = encoded.substring(start, start + length).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    chars[index] = (char) (mask[index % 7] ^ chars[index]);
                }
                // intern makes each result share the JVM's pooled instance of an equal string.
                decoded[count++] = new String(chars).intern();
                // After an entry, the next character, if any, gives the length of the following
                // entry as its char code, and that entry's data starts one position after it. The
                // loop stops once next reaches the table's length, so each table must end exactly
                // at the last character of an entry.
                int next = start + length;
                if (next >= encoded.length()) {
                    break;
                }
                length = encoded.charAt(next);
                start = next + 1;
            }
        }
        DECODED_11 = decoded[11];
        DECODED_1 = decoded[1];
        DECODED_10 = decoded[10];
        DECODED_3 = decoded[3];
        DECODED_13 = decoded[13];
        DECODED_0 = decoded[0];
        DECODED_5 = decoded[5];
        DECODED_8 = decoded[8];
        DECODED_4 = decoded[4];
        DECODED_7 = decoded[7];
        DECODED_9 = decoded[9];
        DECODED_6 = decoded[6];
        DECODED_12 = decoded[12];
        DECODED_2 = decoded[2];
    }

    /**
     * texts, timestamps, senders, dataMimeTypes and dataUris are parallel lists: index i of each
     * describes message i, and each must be at least texts.size() long. timestamps must hold Long
     * values. A non-null MIME type at index i attaches the URI at the same index as that message's
     * data.
     */
    public static void buildMessagingStyle(NotificationBuilderHolder builder, CharSequence userDisplayName, CharSequence conversationTitle, List texts, List timestamps, List senders, List dataMimeTypes, List dataUris) {
        int i;
        Notification.MessagingStyle style = new Notification.MessagingStyle(userDisplayName).setConversationTitle(conversationTitle);
        for (i = 0; i < texts.size(); i++) {
            Notification.MessagingStyle.Message message = new Notification.MessagingStyle.Message((CharSequence) texts.get(i), ((Long) timestamps.get(i)).longValue(), (CharSequence) senders.get(i));
            if (dataMimeTypes.get(i) != null) {
                message.setData((String) dataMimeTypes.get(i), (Uri) dataUris.get(i));
            }
            style.addMessage(message);
        }
        // setBuilder also registers the style on the holder's platform builder, and it runs only
        // after every message has been added.
        style.setBuilder(builder.getBuilder());
    }

}
