/*
 * Tracks which levels, and which modes within each level, are unlocked, as 1 or 0. It loads and
 * saves them through RecordStoreUtil under "level_lock"+i and "mode_lock"+i+j; for example, level
 * 1 mode 2 is "mode_lock12".
 */
package unnamed;

public final class GameProgress{

public static int levelCount = 3;
public static int currentLevel = 0;

/**
 * Both tables are sized once, at class load, so changing the counts later does not resize them.
 */
public static int[] levelUnlocked = new int[levelCount];

public static int modeCount = 3;
public static int currentMode = 0;

public static int[][] modeUnlocked =
 new int[levelCount][modeCount];

/**
 * On the last level nothing changes; otherwise the next level is unlocked, saved and selected,
 * starting at mode 0.
 */
public static void advanceLevel(int index){  
 if((index+1) < levelCount){
  levelUnlocked[index+1] = 1;
  RecordStoreUtil.writeValue("level_lock" + (index+1), "1");
  currentLevel = index+1;
  currentMode = 0;
 }
}

public static void setCurrentLevel(int index){
 currentLevel = index;
}
public static void loadLevelLocks(){
 for(int i = 0; i < levelCount; i++){
  // A failed read gives null, which String.valueOf turns into "null", so that level stays locked.
  String s = String.valueOf(RecordStoreUtil.readValue("level_lock" + i)).trim();

  if(i == 0){//first level
   levelUnlocked[i] = 1;
  }else{
   if(s.equals("1")){
    try {
     levelUnlocked[i] = 1;
    }catch(Exception e){
     System.out.println("FETCHNG LOCKER DATA ERROR");
    }
   }else{
    levelUnlocked[i] = 0;
   }
  }
 }
}

public static void setCurrentMode(int index){
 currentMode = index;
}
public static void loadModeLocks(){
 for(int i = 0; i < levelCount; i++){//level by level
  for(int j = 0; j < modeCount; j++){
   String s = String.valueOf(RecordStoreUtil.readValue("mode_lock" + i + "" + j)).trim();

   if(j == 0){//first mode for each level
    modeUnlocked[i][j] = 1;
    continue;
   }else{
    if(s.equals("1")){
      try{
        modeUnlocked[i][j] = 1;
      }catch(Exception e){
        System.out.println("FETCHNG MODE LOCKER DATA ERROR");
      }
    }else{
     modeUnlocked[i][j] = 0;
    }
   }
  }
 }
}

}
