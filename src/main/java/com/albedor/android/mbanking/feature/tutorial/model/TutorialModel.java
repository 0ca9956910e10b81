/*
 * Plain holder for one tutorial entry: an action string and action resource id, an image resource
 * id, and title and description text, all readable and replaceable through getters and setters.
 */
package com.albedor.android.mbanking.feature.tutorial.model;

public class TutorialModel {

    private String action;

    private int actionRes;

    private int imageRes;

    private String titleRes;

    private String descriptionRes;

    public TutorialModel(int actionRes, int imageRes, String titleRes, boolean uppercase, String descriptionRes,  String action) {
        this.actionRes = actionRes;
        this.action = action;
        this.imageRes = imageRes;
        // Uppercasing uses the default locale and happens only here, so a title passed to
        // setTitleRes is stored as given; with uppercase true a null title throws
        // NullPointerException.
        this.titleRes = uppercase ? titleRes.toUpperCase()  : titleRes ;
        this.descriptionRes = descriptionRes;
    }

    public String getAction() {
        return action;
    }

    public int getActionRes() {
        return actionRes;
    }

    public String getDescriptionRes() { return descriptionRes; }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitleRes() {
        return titleRes;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionRes(int actionRes) {
        this.actionRes = actionRes;
    }

    public void setDescriptionRes(String descriptionRes) { this.descriptionRes = descriptionRes; }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitleRes(String titleRes) {
        this.titleRes = titleRes;
    }

}
