/*
 * Holds one exercise as plain fields with get and set pairs. The adapter reads the name,
 * description resource, count and frames. Gson writes and reads the same fields directly.
 */
package com.zalvedor.yogaforweightloss.adapters;

/**
 * One exercise of a day's list. Gson turns the list into the JSON that the exercise screen reads
 * back, so it holds plain fields only.
 */
public class WorkoutData {

    private String excName;
    /**
     * A string resource id, which the adapter passes to TextView.setText(int).
     */
    private int excDescResId;
    private int excCycles;
    /**
     * Has no getter, but Gson serializes fields by reflection, so the value still goes into the
     * stored JSON.
     */
    private int position;
    /**
     * Drawable resource ids, each one a frame of the row's animation, in order.
     */
    private int[] imageIdList;

    public String getExcName() {
        return excName;
    }

    public void setExcName(String excName) {
        this.excName = excName;
    }

    public int getExcDescResId() {
        return excDescResId;
    }

    public void setExcDescResId(int excDescResId) {
        this.excDescResId = excDescResId;
    }

    public int getExcCycles() {
        return excCycles;
    }

    public void setExcCycles(int excCycles) {
        this.excCycles = excCycles;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int[] getImageIdList() {
        return imageIdList;
    }

    public void setImageIdList(int[] imageIdList) {
        this.imageIdList = imageIdList;
    }
}
