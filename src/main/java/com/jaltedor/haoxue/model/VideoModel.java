/*
 * Carries a playback request between components: an index into a section list, a count, the list
 * itself, an int flag and the type, all set once by the five-argument constructor. The no-argument
 * constructor leaves the index at 0 and the list null.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

/** EventBus event: type 0 asks to play model[position], type 1 moves the highlight to it. */
public class VideoModel {

    public int type;
    private int position;
    private int count;
    private List<SeactionModel.DataBean> model;
    private int isyoumei;

    public VideoModel() {
    }

    public VideoModel(int position, int count, List<SeactionModel.DataBean> model, int isyoumei, int type) {
        this.position = position;
        this.count = count;
        // Keeps the caller's list by reference, so later changes to it show through getModel.
        this.model = model;
        this.isyoumei = isyoumei;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    public List<SeactionModel.DataBean> getModel() {
        return model;
    }
}
