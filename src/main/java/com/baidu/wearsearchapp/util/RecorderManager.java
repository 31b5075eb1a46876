/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM and reports each chunk, with a loudness
 * level from 0 to 20, to one registered listener. start() first tears down any previous session
 * through stop(), opens a new AudioRecord, sets the shared AppState status to 2 and launches a
 * RecordThread that reads 4000-byte chunks. Each chunk passes through bytes2Shorts, computePower
 * and getVolumeLever before it reaches OnRecordListener. The read loop ends when stop() cancels
 * the thread or stops its record, or when other code moves AppState away from status 2.
 */
package com.baidu.wearsearchapp.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.baidu.wearsearchapp.AppState;

public class RecorderManager {
   /**
    * Single shared instance, created lazily by getInstance() and reused by every caller.
    */
   private static RecorderManager mInstance;
   private final int SAMPLE_RATE = 16000;
   
   private final int CHANNEL_CONFIG =  AudioFormat.CHANNEL_CONFIGURATION_MONO; 
   private final int AUDIO_FORMAT =  AudioFormat.ENCODING_PCM_16BIT; 
   
   /**
    * Chunk size in bytes for both the AudioRecord buffer and each read; 4000 bytes hold 2000
    * samples, which is 125 ms at 16 kHz.
    */
   private final int BUFFER_SIZE = 4000;
   
   AudioRecord mRecord;
   
   OnRecordListener mListener;
   
   public static final int STATUS_START_RECORD_BUSY = 1;
   
   public static final int STATUS_START_RECORD_SUCESS = 2;
   
   private RecorderManager(){
      
   }
   
   /**
    * Takes bytes in pairs and decodes each pair little-endian, so {0x34, 0x12} becomes 0x1234. An
    * odd trailing byte is dropped because the length is halved with integer division.
    */
   private short[] bytes2Shorts(byte[] byteArray) {
      short[] shortArray = new short[byteArray.length/2]; //因为short占2个byte，所以short型数组长度是byte型数组的1/2
      byte[] byteBuf = new byte[2]; //一个short占2个byte，所以这里一次取2个
      for (int i = 0; i < shortArray.length; i++) {
          for (int j = 0; j < 2; j++) {
              byteBuf[j] = byteArray[i*2+j];
          }
          shortArray[i] = getShort(byteBuf, false);//按小端序转换为short值
      }
      return shortArray;
  }
   
   
   public interface OnRecordListener {
      void onRecordDataChanged(byte[] data, int level);
   }
   
   
   private  RecordThread mRecordThread;
   
   
   /**
    * Returns a root-mean-square amplitude from at most 512 samples at even indexes, so a
    * 2000-sample chunk uses samples 0, 2, …, 1022. Null, or fewer than two samples, gives 0. The
    * mean is taken with integer division before the square root.
    */
   private long computePower(short[] buffer){
       long power = 0;
       if (null != buffer) { //计算(累加)得到 一个buffer中 振幅大小的总和，用于确定环境音量  
           int readBufferSize = Math.min(buffer.length/2, 512);  
           if(readBufferSize>0){  
               for (int i = 0; i < readBufferSize; i++) {  
                   // Each square is at most 32768², which is 2^30 and fits in an int before it is
                   // added to the long sum.
                   power += buffer[i*2] * buffer[i*2];  
               }           
               power = (long)Math.sqrt(power / readBufferSize);  
           }  
       }  
       return power;
   }
   

    public static RecorderManager getInstance(){
      if(mInstance == null){
            mInstance = new RecorderManager();
       }
       return mInstance;
   }
   
   /**
    * With bigEdian false the loop runs from the last byte down, so the last byte ends up in the
    * high half: {0x34, 0x12} yields 0x1234. Masking with 0xff stops the sign of a negative byte
    * from spreading into the upper bits.
    */
   private short getShort(byte[] argB, boolean bigEdian) {  
       if (null == argB) {  
           throw new IllegalArgumentException("byte array is null!");  
       }  
       if (argB.length > 2) {  
           throw new IllegalArgumentException("byte array size > 2 !");  
       }  
       short r = 0;  
       if (bigEdian) {  
           for (int i = 0; i < argB.length; i++) {  
               r <<= 8;  
               r |= (argB[i] & 0x00ff);  
           }  
       } else {  
           for (int i = argB.length - 1; i >= 0; i--) {  
               r <<= 8;  
               r |= (argB[i] & 0x00ff);  
           }  
       }  
       return r;  
    }  
  
   /**
    * Maps the chunk's RMS power to steps of 100: below 200 gives 0, 200–299 gives 1, and so on,
    * with 2000–2099 giving 19 and anything higher giving 20. Example: power 1234 falls in
    * 1200–1299 and gives 11.
    */
   final int getVolumeLever(byte[] data, int len) {
      long v = computePower(bytes2Shorts(data));
      int db = 0;
      if (v < 200)
         db = 0;
      else if(v>=200 && v <300)
         db = 1;
      else if(v>=300 && v <400)
         db = 2;
      else if(v>=400 && v <500)
         db = 3;
      else if(v>=500 && v <600)
         db = 4;
      else if(v>=600 && v <700)
         db = 5;
      else if(v>=700 && v <800)
         db = 6;
      else if(v>=800 && v <900)
         db = 7;
      else if(v>=900 && v <1000)
         db = 8;
      else if(v>=1000 && v <1100)
         db = 9;
      else if(v>=1100 && v<1200)
         db = 10;
      else if(v>=1200 && v <1300)
         db = 11;
      else if(v>=1300 && v <1400)
         db = 12;
      else if(v>=1400 && v <1500)
         db = 13;
      else if(v>=1500 && v <1600)
         db = 14;
      else if(v>=1600 && v <1700)
         db = 15;
      else if(v>=1700 && v<1800)
         db = 16;
      else if(v>=1800 && v <1900)
         db = 17;
      else if(v>=1900 && v <2000)
         db = 18;
      else if(v>=2000 && v <2100)
         db = 19;
      else
         db = 20;
        return db;
   }
   
   public boolean isRecording(){
      return (mRecord != null && mRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
   }

   public void setListener(OnRecordListener l){
       mListener = l;
   }
 
   public int start(){
      stop();
      mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT,BUFFER_SIZE);
      // An AudioRecord that cannot open the microphone stays uninitialized. Then no thread starts
      // and BUSY is returned, and mRecord stays set for the next stop() to release.
      if (mRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
         mRecord.startRecording();
         // The read loop requires status 2 to keep running, so the status must be set before the
         // thread starts.
         AppState.getInstance().setStatus(2);
         mRecordThread = new RecordThread();
         mRecordThread.start();
         return STATUS_START_RECORD_SUCESS;
      }else{
         return STATUS_START_RECORD_BUSY;
      }
   }
   
   class RecordThread extends Thread{
      private volatile boolean flag = true;
      // The record of this session: stop() may null the field, and start() replace it, meanwhile.
      private final AudioRecord record = mRecord;
      
      public void cancelThread(){
         flag = false;
      }
      @Override
    public void run() {
        byte[] buffer = new byte[BUFFER_SIZE];
         // Runs while the thread is not cancelled, the captured record is still recording and
         // AppState stays at 2; if any of these changes, the thread exits.
         while(flag && record != null&& record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && AppState.getInstance().getStatus() == 2){
               int len = record.read(buffer, 0, BUFFER_SIZE);
               // A read that returns either of these two error codes is neither measured nor
               // forwarded.
               if(len != AudioRecord.ERROR_INVALID_OPERATION && len != AudioRecord.ERROR_BAD_VALUE){
                    int db = getVolumeLever(buffer, len);
                    if(mListener != null){
                            // The same buffer array is refilled by the next read, so a listener
                            // that keeps the data must copy it.
                            mListener.onRecordDataChanged(buffer, db);
                       }
              }
         }
         super.run();
        }
   }
   
   /**
    * Cancels the thread, then stops and releases the record. Nulling it makes isRecording() false;
    * the stopped record ends the read loop even before the flag is seen.
    */
   public void stop(){
      if(mRecordThread != null)
         mRecordThread.cancelThread();
        if(mRecord != null){
         if(mRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
            mRecord.stop();
         }
         mRecord.release();
         mRecord = null;
      }
   }
}
