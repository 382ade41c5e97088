/*
 * Marker kinds as enum constants: none, or fish.
 */
package elroRo.Android;

//##############################################################################
//		定数設定
//##############################################################################

enum eMARK_TYPE{ eMARK_TYPE_NONE 	,
					eMARK_TYPE_FISH ,
};
