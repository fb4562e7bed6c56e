/*
 * Declares an empty interface with no methods or constants.
 */
package app.video.player.base;

public interface PlayerBase {

}
