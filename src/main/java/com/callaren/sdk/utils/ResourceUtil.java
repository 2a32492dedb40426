/*
 * Looks up resources of the host app by name at runtime and reads custom view attributes. Every
 * lookup passes the app's package name to Resources.getIdentifier, which returns 0 when nothing
 * matches. getCustomAttrIds builds the attribute id array in the same order that attrIndexMap
 * numbers the names, so getAttrIndex(name) is that attribute's index in the array.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ResourceUtil {

    /**
     * Maps each custom attribute name to an index. Index n must match position n of the array from
     * getCustomAttrIds, so an attribute added to one must be added to the other at the same place.
     */
    private static Map<String, Integer> attrIndexMap = new HashMap<>();

    static {
        attrIndexMap.put("image", 0);
        attrIndexMap.put("inputType", 1);
        attrIndexMap.put("hint", 2);
        attrIndexMap.put("warning", 3);
        attrIndexMap.put("imagevisibility", 4);
        attrIndexMap.put("buttonvisibility", 5);
        attrIndexMap.put("backvisibility", 6);
        attrIndexMap.put("closevisibility", 7);
        attrIndexMap.put("pay_icon", 8);
        attrIndexMap.put("pay_icon_desc", 9);
    }

    public static int getLayoutIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "layout");
    }

    public static int getIdIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "id");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "drawable");
    }

    public static int getStyleIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "style");
    }

    public static int getStringIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "string");
    }

    public static int getAttrIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "attr");
    }

    public static int getDimenIdentifier(Context context, String name) {
        return resolveIdentifier(context, name, "dimen");
    }

    public static int[] getCustomAttrIds(Context context) {
        String packageName = context.getPackageName();
        // Each name is qualified as package:name so getIdentifier resolves it in this app's
        // package; a missing attr leaves 0 in its slot.
        int imageId = getAttrIdentifier(context, packageName + ":image");
        int inputTypeId = getAttrIdentifier(context, packageName + ":inputType");
        int hintId = getAttrIdentifier(context, packageName + ":hint");
        int warningId = getAttrIdentifier(context, packageName + ":warning");
        int imageVisibilityId = getAttrIdentifier(context, packageName + ":imagevisibility");
        int buttonVisibilityId = getAttrIdentifier(context, packageName + ":buttonvisibility");
        int backVisibilityId = getAttrIdentifier(context, packageName + ":backvisibility");
        int closeVisibilityId = getAttrIdentifier(context, packageName + ":closevisibility");
        int payIconId = getAttrIdentifier(context, packageName + ":pay_icon");
        int payIconDescId = getAttrIdentifier(context, packageName + ":pay_icon_desc");
        return new int[]{imageId, inputTypeId, hintId, warningId, imageVisibilityId, buttonVisibilityId,
                backVisibilityId, closeVisibilityId, payIconId, payIconDescId};
    }


    public static <T> T getAttribute(Context cxt, AttributeSet set, String name, Class<T> type, T defaultValue) {
        // Returns defaultValue when no attribute has exactly this name, or when type is not
        // String, Boolean or Drawable.
        T result = defaultValue;
        int count = set.getAttributeCount();
        for (int i = 0; i < count; i++) {
            // Only the first attribute with a matching name is read. The loop stops after it even
            // if the type is unsupported.
            if (set.getAttributeName(i).equals(name)) {
                String value = set.getAttributeValue(i);
                if (type.equals(String.class)) {
                    // A reference such as "@123" is reduced to its digits and resolved to text; a
                    // value that is not numeric after the @ throws NumberFormatException.
                    if (value.startsWith("@")) {
                        Integer resourceId = Integer.valueOf(value.replace("@", ""));
                        String stringResult = cxt.getResources().getString(resourceId);
                        result = (T) stringResult;
                    } else {
                        result = (T) value;
                    }
                } else if (type.equals(Boolean.class)) {
                    // Boolean.valueOf is true only for "true", ignoring case; any other text, such
                    // as a reference, gives false.
                    Boolean booleanResult = Boolean.valueOf(value);
                    result = (T) booleanResult;
                } else if (type.equals(Drawable.class)) {
                    // Drawables are expected as references: the value must be @ followed by a
                    // numeric id, otherwise Integer.valueOf throws.
                    Integer resourceId = Integer.valueOf(value.replace("@", ""));
                    Resources resources = cxt.getResources();
                    Drawable drawableResult = resources.getDrawable(resourceId);
                    result = (T) drawableResult;
                }
                break;
            }
        }
        return result;
    }

    public static int getAttrIndex(String attr) {
        int result = -1;
        // Unknown names give -1 rather than throwing.
        if (attrIndexMap.containsKey(attr)) {
            result = attrIndexMap.get(attr);
        }
        return result;
    }

    private static int resolveIdentifier(Context context, String name, String defType) {
        // getIdentifier returns 0 when no resource of that type and name exists in the package,
        // and callers get that 0 back unchanged.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static int getIdIdentifierByName(Context context, String name) {
        return resolveNamedIdentifier(context, "id", name);
    }

    public static int getStringIdentifierByName(Context context, String name) {
        return resolveNamedIdentifier(context, "string", name);
    }

    public static int getColorIdentifierByName(Context context, String name) {
        return resolveNamedIdentifier(context, "color", name);
    }

    public static int getLayoutIdentifierByName(Context context, String name) {
        return resolveNamedIdentifier(context, "layout", name);
    }

    /**
     * Performs the same lookup as resolveIdentifier with the type and name arguments in the other
     * order, so the ByName getters and the plain getters give identical results.
     */
    private static int resolveNamedIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static <T extends View> T inflateLayoutByName(Context context, String name) {
        int layoutId = getLayoutIdentifierByName(context, name);
        return inflateLayout(context, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T inflateLayout(Context context, int layoutResId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the view is returned unattached, and the layout_ attributes on its top
        // element are not turned into layout params.
        return (T) inflater.inflate(layoutResId, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByName(View view, String name) {
        int id = getIdIdentifierByName(view.getContext(), name);
        // The id is resolved against the package of the view's own context.
        return (T) view.findViewById(id);
    }

    public static String getStringByName(Context context, String name) {
        int id = getStringIdentifierByName(context, name);
        // An unknown name yields id 0, and getString then throws Resources.NotFoundException.
        return context.getResources().getString(id);
    }
}
