package com.evdavel.resource_manager;

import unnamed.RecordStoreUtil;

public class Locker {
    /*level*/

    public static int Level_Size = 50;
    public static int Current_LevelNumber = 0;
    /**
     * These arrays are sized once, when the class loads. Reassigning Level_Size or Mode_Size later
     * does not resize them.
     */
    public static int[] level_lock = new int[Level_Size];
    /*MODE*/
    public static int Mode_Size = 3;
    public static int Current_ModeNumber = 0;
    public static int[][] Mode_lock = new int[Level_Size][Mode_Size];

    /*
     * lock values: 0 = locked, 1 = unlocked
     * level 0 and mode 0 of every level are always unlocked
     */
    public static void Locker_Update_Level(int sentUpdate) {
        // Finishing a level unlocks the next one. The last level has no successor and is left
        // alone.
        int temp = sentUpdate + 1;
        if (temp < Level_Size) {
            level_lock[temp] = 1;
            RecordStoreUtil.writeValue("level_lock" + temp, "1");
            System.out.println(temp + " : " + level_lock[temp]);
        }
    }

    public static void Locker_Set_Level(int level) {
        Current_LevelNumber = level;
    }

    public static void Locker_Fetch_Level_Data() {

        for (int i = 0; i < Level_Size; i++) {
            // After trimming, anything stored other than "1" loads as locked, including an empty
            // record or a store that can't be read. Level 0 is forced unlocked regardless.
            String temp = String.valueOf(RecordStoreUtil.readValue("level_lock" + i)).trim();
            if (i == 0) { //to set 0 unlocked
                level_lock[i] = 1;
            } else if (temp.equals("1")) {
                try {
                    level_lock[i] = Integer.parseInt(temp);
                } catch (Exception ee) {
                    System.out.println("FETCHNG LOCKER DATA ERROR");
                }

            } else {
                level_lock[i] = 0;
            }
        }

    }
    /*
     * Only for modes.............. level_modes.....
     */

    public static void Locker_Update_Mode(int sentLevelUpdate, int sentModeUpdate) {
        // This unlocks the next mode of the same level. After the last mode (index Mode_Size - 1),
        // the next level unlocks instead.
        if (sentModeUpdate < Mode_Size - 1) {
            // The key is the level followed by the mode, with no separator. Modes are single
            // digits, so level 12 mode 1 gives "mode_lock121" and cannot clash with another pair.
            int temp = sentModeUpdate + 1;//For modes
            Mode_lock[sentLevelUpdate][temp] = 1;//for storing data in array
            {
                //Update for modes
                RecordStoreUtil.writeValue("mode_lock" + sentLevelUpdate + temp, "1");
            }
        } else {
            if (sentLevelUpdate < Level_Size - 1) {
                //Update for levels;
                Locker_Update_Level(sentLevelUpdate);
            }
        }
    }

    public static void Locker_Set_Mode(int mode) {
        Current_ModeNumber = mode;
    }

    public static void Locker_Fetch_Mode_Data() {

        for (int i = 0; i < Level_Size; i++) {
            for (int j = 0; j < Mode_Size; j++) {
                String temp = String.valueOf(RecordStoreUtil.readValue("mode_lock" + i + j)).trim();
                // Mode 0 is forced unlocked here, which is why unlocking a level writes no mode
                // record.
                if (j == 0) { //to set 0 unlocked
                    Mode_lock[i][j] = 1;
                } else if (temp.equals("1")) {
                    try {
                        Mode_lock[i][j] = Integer.parseInt(temp);
                    } catch (Exception ee) {
                        System.out.println("FETCHNG MODE LOCKER DATA ERROR");
                    }

                } else {
                    Mode_lock[i][j] = 0;
                }

            }

        }


    }
}
