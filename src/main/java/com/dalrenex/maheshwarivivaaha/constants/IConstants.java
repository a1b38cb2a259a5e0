package com.dalrenex.maheshwarivivaaha.constants;

/**
 * Fixed spinner lists of the registration steps. Each list starts with a placeholder entry at
 * position 0, and the adapters wrap these arrays directly, so a spinner position is also an index
 * into its array.
 */
public interface IConstants {

    String[] BLOOD_GROUP = {
            "Select Blood Group",
            "A+",
            "A-",
            "B+",
            "B-",
            "AB+",
            "AB-",
            "O+",
            "O-"
    };

    String[] CHARAN = {
            "Select Charan",
            "1",
            "2",
            "3",
            "4"
    };

    /**
     * The count n sits at position n, which is the position FamilyDetailsFragment.setData selects
     * for a stored count.
     */
    String[] FAMILY_COUNT = {
            "Select No. of Family Members",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15"
    };
}
