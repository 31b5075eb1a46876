package com.baidu.nplatform.comapi.streetscape.data;

import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds listeners in insertion order and forwards message 4202 to each of them when arg1 is one of
 * a fixed set of event codes, passing arg1 and arg2 unchanged; other messages and codes are
 * ignored.
 */
class MapDataEngineNotifier {

    private ArrayList<MapDataEngineListener> mListeners = new ArrayList<MapDataEngineListener> ();
    
    public void eventNotify(Message msg) {
        if (msg.what == 4202 && mListeners != null && mListeners.size() != 0) {
            switch (msg.arg1) {
            case 61:
            case 62:
            case 66:
            case 69:
            case 70:
            case 90:
            case 91:
                Iterator<MapDataEngineListener> iter = mListeners.iterator();
                while(iter.hasNext()){
                    MapDataEngineListener listener = iter.next();
                    listener.onGetDataEngineRst(msg.arg1, msg.arg2);
                }
            default:
                break;
            }
        }
    }

    /**
     * Null listeners are skipped and duplicates are kept, so a listener added twice is called
     * twice per event, and removeListener drops only its first copy.
     */
    void registListener (MapDataEngineListener listener) {
        if (null != listener) {
            mListeners.add(listener);
        }
    }

    void removeListener(MapDataEngineListener listener) {
        mListeners.remove(listener);
    }
}
