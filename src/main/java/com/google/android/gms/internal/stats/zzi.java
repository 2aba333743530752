package com.google.android.gms.internal.stats;

import annotations.Nullable;

public final class zzi extends RuntimeException {
	public zzi() {
	}

	public zzi(@Nullable String message) {
		super(message);
	}
}
