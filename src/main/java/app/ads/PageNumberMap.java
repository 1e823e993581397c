/*
 * Holds a fixed table of twelve labels, each mapped to a number string from "1" to "12", along
 * with the labels in sorted order. lookupNumber maps a label back to its number string.
 */
package app.ads;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PageNumberMap {
    /**
     * A HashMap keyed by the exact label text, so a label that differs in any character is not
     * found.
     */
    public final Map<String, String> labelToNumber;
    public final List<String> sortedLabels;

    public PageNumberMap(final Resources resources) {

        Map<String, String> temp = new HashMap<String, String>();

        labelToNumber = new HashMap<String, String>();


        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 01", "1");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 02", "2");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 03", "3");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 04", "4");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 05", "5");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 06", "6");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 07", "7");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 08", "8");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 09", "9");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 10", "10");
        labelToNumber.put("\u0623\u062d\u0640\u0640\u0644\u0649 \u0645\u0633\u0640\u062c\u0627\u062a 11", "11");
        labelToNumber.put("\u0625\u0644\u0640\u0640\u063a\u0627\u0621", "12");


        TreeMap<String, String> sorted = new TreeMap<>(labelToNumber);

        sortedLabels = new ArrayList<>(sorted.keySet());
    }

    /**
     * Returns the number associated with the given label, "12" for an empty one, or null if unknown
     */
    public String lookupNumber(String stringid) {
        // Returned for null input as well as empty input, since TextUtils.isEmpty covers both.
        String numberStr = "12";
        if (TextUtils.isEmpty(stringid))
            return numberStr;

        numberStr = labelToNumber.get(stringid);
        return numberStr;
    }

}
