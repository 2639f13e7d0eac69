// Stand-in for the Daily Boss key's states: ready, fight running, in cooldown.
package com.pla.pladailyboss.enums;

public enum KeyEntityState {
	NORMAL, DISAPPEARED, DISABLED
}
