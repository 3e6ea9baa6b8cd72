/*
 * Stores string settings in the "counter" record store, one "#name#value" text record per key,
 * opening and closing the store on every call.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreUtil {

private static RecordStore store;
private static String storeName = "counter";

//avoid instantiation
private RecordStoreUtil(){
}

public static String readValue(String name){
  String value = "0";
  try{
   store = RecordStore.openRecordStore(storeName,true);

    for(int i = 1;i <= store.getNumRecords(); i++) {

          // The closing # stops "level_lock1" from matching a record for "level_lock10".
          String key = "#" + name +"#";
          byte [] data = store.getRecord(i);
          String s = new String(data);
          if(s.indexOf(key) >= 0){
          // The value is all text after the key; when several records match, the last one wins,
          // and with none the default "0" is kept.
          value =  s.substring(s.indexOf(key)+key.length());
     }
    }

    store.closeRecordStore();
  }catch(RecordStoreException e){
   
    // null, unlike "0", tells callers that the store could not be read.
    return null;
  }

  return value;
 
}

public static String writeValue(String name, String value){
    String newData = "";
    try{
     store = RecordStore.openRecordStore(storeName,true );

      for(int i = 1;i <= store.getNumRecords(); i++) {

            String key = "#" + name +"#";
            byte [] data = store.getRecord(i);
            String s = new String(data);
            // Every matching record is overwritten; newData stays empty only when none matched,
            // and then a new record is appended after closing.
            if(s.indexOf(key) >= 0){ 
             newData = "#" + name +"#" +value;
                  store.setRecord(i, newData.getBytes(), 0,newData.getBytes().length);
       }
      }
      store.closeRecordStore();

      //if there is not such entry
      if(newData == ""){
       appendRecord(name, value);
      }

       // Gives "" on success, or the exception message on failure.
       return "";
   }catch(RecordStoreException e){
        return e.getMessage();
   }
}

private static String appendRecord(String name, String value){
   try{
    store = RecordStore.openRecordStore(storeName,true);
    String data = "#" + name + "#" + value;
    store.addRecord(data.getBytes(), 0, data.getBytes().length);
    store.closeRecordStore();
    return "";
  }catch(RecordStoreException e){
   return e.getMessage();
  }
}
}
