/*
 * Checks the record store helper and the level and mode locks that Locker keeps in it, on a phone
 * started once for the class. The tests write keys and read them back through the fetch methods,
 * so a fetched value proves that it was stored. The tests share one store, and the first lock test
 * resets the keys it touches.
 */
package com.evdavel.resource_manager;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evdavel.essentials.Phone;

import unnamed.RecordStoreUtil;

public class LockerTest {

	@BeforeClass
	public static void phone() {
		Phone.start();
	}

	@Test
	public void theStoreReadsAbsentKeysAsZeroOverwritesAndKeepsSimilarKeysApart() {
		// A key that was never written reads as the text 0.
		assertEquals("0", RecordStoreUtil.readValue("never_written"));
		RecordStoreUtil.writeValue("level_lock1", "1");
		// level_lock10 shares its prefix with level_lock1; each write must hit only its own key.
		RecordStoreUtil.writeValue("level_lock10", "7");
		RecordStoreUtil.writeValue("level_lock1", "0");
		assertEquals("0", RecordStoreUtil.readValue("level_lock1"));
		assertEquals("7", RecordStoreUtil.readValue("level_lock10"));
		RecordStoreUtil.writeValue("level_lock10", "0");
	}

	@Test
	public void finishingALevelUnlocksTheNextOneAndItIsReadBack() {
		Locker.Locker_Fetch_Level_Data();
		assertEquals(1, Locker.level_lock[0]);
		assertEquals(0, Locker.level_lock[3]);

		Locker.Locker_Update_Level(2);
		// The in-memory lock is cleared, so the fetch below can only get 1 from the store.
		Locker.level_lock[3] = 0;
		Locker.Locker_Fetch_Level_Data();
		assertEquals(1, Locker.level_lock[3]);
		assertEquals(0, Locker.level_lock[4]);

		// the last level has no successor
		Locker.Locker_Update_Level(Locker.Level_Size - 1);
		assertEquals("0", RecordStoreUtil.readValue("level_lock" + Locker.Level_Size));
	}

	@Test
	public void finishingAModeUnlocksTheNextModeAndAfterTheLastOneTheNextLevel() {
		// Finishing mode 0 of level 5 opens mode 1 of level 5; finishing the last mode of level 6
		// opens level 7.
		Locker.Locker_Update_Mode(5, 0);
		Locker.Locker_Update_Mode(6, Locker.Mode_Size - 1);
		Locker.Locker_Fetch_Mode_Data();
		Locker.Locker_Fetch_Level_Data();
		assertEquals(1, Locker.Mode_lock[5][1]);
		assertEquals(0, Locker.Mode_lock[5][2]);
		// Mode 0 of level 9 is read as open even though no update reached it.
		assertEquals(1, Locker.Mode_lock[9][0]);
		assertEquals(1, Locker.level_lock[7]);
	}
}
