// Stand-in for Material Dialogs 0.9.x (com.afollestad.material-dialogs:core, which needs the pre-AndroidX
// support library): the three dialog buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
