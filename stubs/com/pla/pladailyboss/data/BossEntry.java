// Stand-in for a Daily Boss entry, named by its boss ID.
package com.pla.pladailyboss.data;

public class BossEntry {
	public final String name;

	public BossEntry(String name) {
		this.name = name;
	}
}
