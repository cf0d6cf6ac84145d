package com.valmetia.invitationcardmaker;

/**
 * Values the screens share: the card's details from MS_New_Card, the theme color and the assets
 * folders in use.
 */
public class MS_Utils {
    public static String theme_color;
    public static String Boyname, Date, Time, Wedding_title, Location;
    public static int Id;
    public static String assets_frame_category;
    public static String asst_color_shader = "Shader";
}
