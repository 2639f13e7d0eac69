// Stand-in for the Daily Boss key's states.
package com.pla.pladailyboss.enums;

public enum KeyEntityState {
	NORMAL, DISAPPEARED, DISABLED
}
