// Stand-in for the Mintegral SDK's generated R class (the SDK is not served by any registry).
// The app names four of its resources through it (BottomBar.kt, VipSubItemBinder.java); each field
// takes the value of the app's own resource of that name (com.lanrevel.live.R) when the app has
// one, else 0 (no resource).
package com.mbridge.msdk;

public final class R {

    private static int appResource(String type, String name) {
        try {
            return Class.forName("com.lanrevel.live.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class color {
        public static final int white = appResource("color", "white");
    }

    public static final class id {
        public static final int tv_item_home_title = appResource("id", "tv_item_home_title");
        public static final int iv_item_home_tab = appResource("id", "iv_item_home_tab");
        public static final int tv_home_tab_num = appResource("id", "tv_home_tab_num");
    }
}
