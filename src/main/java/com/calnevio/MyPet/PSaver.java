/*
 * Saves the pet's state and five settings bytes as fixed-layout binary files in libGDX local
 * storage, and reads them back. PSaves1 packs its arguments into an 83-byte big-endian layout in
 * P_SVS_001. PLoads walks the same layout with a running offset into a PetRecord, so the field
 * order in the two methods must stay identical. CSaves1 and CLoads1 do the same for Config_001
 * with five single bytes. The savers return false and the loaders return null when local storage
 * is unavailable; the helpers at the end convert between primitives and big-endian bytes.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class PSaver {
    /**
     * Plain holder filled by PLoads; as a non-static inner class it can only be created through a
     * PSaver instance. PLoads overwrites every field from the file, so these initial values only
     * reach callers that construct a record themselves.
     */
    public class PetRecord {
        public short age = 0;
        public short weight = 10;
        public byte score = 0;
        public byte food = 30;
        public byte doctor = 20;
        public byte happy = 20;
        public byte discipline = 0;
        public byte sleeps = 49;
        public byte fical = 65;
        public byte dress = 0;
        public byte wash = 20;
        public byte gender = 0;
        //long
        public long Birthday = 0;
        public long last_food = 0;
        public long last_doctor = 0;
        public long last_happy = 0;
        public long last_discipline = 0;
        public long last_wash = 0;
        public long last_sleep = -1;
        public long first_sick = 0;
        //booleans
        public boolean isLightOff = false;
        public boolean isSleeps = false;
        public boolean doctorsleep = false;
        public boolean isForsleep = false;
        public boolean needDiscipline = false;
    }
    /**
     * Settings holder returned by CLoads1; its initial values remain in any field that a short
     * config file failed to supply.
     */
    public class Configrs1 {
        public byte ThemeColor = 1;
        public byte tryRestart = 0;
        public byte showClocks = 0;
        public byte clcol1 = 12;
        public byte accelerom1 = 0;
    }
    /**
     * Takes each PetRecord value as a separate argument and returns true once the file is written,
     * false when local storage is unavailable. The on-disk order is set by barr1 below, not by
     * this parameter list.
     */
    public boolean PSaves1(
            short age, short weight, byte score, byte food, byte doctor, byte happy, byte discipline, byte sleeps, byte fical, byte dress, byte wash, byte gender,
            long Birthday, long last_food, long last_doctor, long last_happy, long last_discipline, long last_wash, long last_sleep, long first_sick,
            boolean isLightOff, boolean isSleeps, boolean doctorsleep, boolean isForsleep, boolean needDiscipline
    )
    {
        boolean flag = false;

        if(Gdx.files.isLocalStorageAvailable())
        {
            // Booleans are stored as one byte each, 1 for true and 0 for false; PLoads treats only
            // exactly 1 as true.
            byte b_isLightOff = 0, b_isSleeps = 0, b_doctorsleep = 0, b_isForsleep = 0, b_needDiscipline = 0;
            if(isLightOff) b_isLightOff = 1;
            if(isSleeps) b_isSleeps = 1;
            if(doctorsleep) b_doctorsleep = 1;
            if(isForsleep) b_isForsleep = 1;
            if(needDiscipline) b_needDiscipline = 1;

            FileHandle file2st = Gdx.files.local("P_SVS_001");

            // Segment order is the file layout: age at bytes 0-1, weight at 2-3, the ten byte
            // fields and five flags at 4-18, then the eight longs at 19-82, each big-endian as
            // ByteBuffer writes by default.
            byte[][] barr1 = new byte[][]{
                    ShortToBytes(age),
                    ShortToBytes(weight),
                    new byte[]{
                            score, food, doctor, happy, discipline, sleeps, fical, dress, wash, gender,
                            b_isLightOff, b_isSleeps, b_doctorsleep, b_isForsleep, b_needDiscipline
                    },
                    LongToBytes(Birthday),
                    LongToBytes(last_food),
                    LongToBytes(last_doctor),
                    LongToBytes(last_happy),
                    LongToBytes(last_discipline),
                    LongToBytes(last_wash),
                    LongToBytes(last_sleep),
                    LongToBytes(first_sick)
            };

            // Sum of the eleven segment lengths, 2+2+15+8*8 = 83 bytes; a segment added to barr1
            // must also be added here or the copy loop runs past the end of bytes.
            byte[] bytes = new byte[
                    barr1[0].length + barr1[1].length + barr1[2].length + barr1[3].length + barr1[4].length + barr1[5].length + barr1[6].length + barr1[7].length + barr1[8].length + barr1[9].length + barr1[10].length
                    ];

            // A short offset is wide enough for the 83 bytes copied here.
            short offset = 0;
            for (int i = 0; i < barr1.length; i++)
            {
                for (int j = 0; j < barr1[i].length; j++)
                {
                    bytes[offset++] = barr1[i][j];
                }
            }
            // Passing false overwrites, so each save replaces the whole previous record instead of
            // appending to it.
            file2st.writeBytes(bytes, false);
            flag = true;
        }
        return flag;
    }

    /**
     * Returns null when storage is unavailable or P_SVS_001 does not exist, otherwise a record
     * decoded in exactly the order PSaves1 wrote it.
     */
    public PetRecord PLoads()
    {
        PetRecord mypet = null;

        if(Gdx.files.isLocalStorageAvailable())
        {
            if (Gdx.files.local("P_SVS_001").exists()) {
                FileHandle file2st = Gdx.files.local("P_SVS_001");
                byte[] bytes = file2st.readBytes();

                mypet = new PetRecord();

                short offset = 0;
                // offset advances by width after each multi-byte field; width starts at 2 for the
                // shorts and is switched to 8 once the single-byte section ends.
                short width = Short.BYTES; //short

                //age
                mypet.age = BytesToShort(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //weight
                mypet.weight = BytesToShort(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;

                // Single-byte fields are read directly, one offset step each, matching the middle
                // segment of barr1 from byte 4 onward.
                mypet.score = bytes[offset];
                offset++;
                mypet.food = bytes[offset];
                offset++;
                mypet.doctor = bytes[offset];
                offset++;
                mypet.happy = bytes[offset];
                offset++;
                mypet.discipline = bytes[offset];
                offset++;
                mypet.sleeps = bytes[offset];
                offset++;
                mypet.fical = bytes[offset];
                offset++;
                mypet.dress = bytes[offset];
                offset++;
                mypet.wash = bytes[offset];
                offset++;
                //gender
                mypet.gender = bytes[offset];
                offset++;

                //isLightOff
                mypet.isLightOff = false;
                // Post-increment reads the flag byte and advances in one step; any stored value
                // other than 1, such as 2, loads as false.
                if (bytes[offset++] == 1) mypet.isLightOff = true;
                //isSleeps
                mypet.isSleeps = false;
                if (bytes[offset++] == 1) mypet.isSleeps = true;
                //doctorsleep
                mypet.doctorsleep = false;
                if (bytes[offset++] == 1) mypet.doctorsleep = true;
                //isForsleep
                mypet.isForsleep = false;
                if (bytes[offset++] == 1) mypet.isForsleep = true;
                //needDiscipline
                mypet.needDiscipline = false;
                if (bytes[offset++] == 1) mypet.needDiscipline = true;

                // By now offset is 19; the eight longs follow, eight bytes each, ending at 83.
                width = Long.BYTES; //long

                //Birthday
                mypet.Birthday = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //last_food
                mypet.last_food = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //last_doctor
                mypet.last_doctor = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //last_happy
                mypet.last_happy = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //last_discipline
                mypet.last_discipline = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //last_wash
                mypet.last_wash = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //last_sleep
                mypet.last_sleep = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;
                //first_sick
                mypet.first_sick = BytesToLong(Arrays.copyOfRange(bytes, offset, offset + width))[0];
                offset += width;

                // Each call passes the value as the log tag and the field name as the message.
                Gdx.app.log(String.valueOf(mypet.age), "age");
                Gdx.app.log(String.valueOf(mypet.weight), "weight");
                Gdx.app.log(String.valueOf(mypet.score), "score");
                Gdx.app.log(String.valueOf(mypet.food), "food");
                Gdx.app.log(String.valueOf(mypet.doctor), "doctor");
                Gdx.app.log(String.valueOf(mypet.happy), "happy");
                Gdx.app.log(String.valueOf(mypet.discipline), "discipline");
                Gdx.app.log(String.valueOf(mypet.sleeps), "sleeps");
                Gdx.app.log(String.valueOf(mypet.fical), "fical");
                Gdx.app.log(String.valueOf(mypet.dress), "dress");
                Gdx.app.log(String.valueOf(mypet.wash), "wash");

                Gdx.app.log(String.valueOf(mypet.isLightOff), "isLightOff");
                Gdx.app.log(String.valueOf(mypet.isSleeps), "isSleeps");

                Gdx.app.log(String.valueOf(mypet.Birthday), "Birthday");
                Gdx.app.log(String.valueOf(mypet.last_food), "last_food");
                Gdx.app.log(String.valueOf(mypet.last_doctor), "last_doctor");
                Gdx.app.log(String.valueOf(mypet.last_happy), "last_happy");
                Gdx.app.log(String.valueOf(mypet.last_discipline), "last_discipline");
                Gdx.app.log(String.valueOf(mypet.last_wash), "last_wash");
                Gdx.app.log(String.valueOf(mypet.last_sleep), "last_sleep");
                Gdx.app.log(String.valueOf(mypet.first_sick), "first_sick");
            }
        }
        return mypet;
    }

    /**
     * Writes the five settings bytes in parameter order to Config_001, replacing any earlier file;
     * returns false only when local storage is unavailable.
     */
    public boolean CSaves1(
            byte ThemeColor, byte tryRestart, byte showClocks, byte clcol1, byte accelerom1
    )
    {
        boolean flag = false;

        if(Gdx.files.isLocalStorageAvailable())
        {
            FileHandle file2st = Gdx.files.local("Config_001");
            // Same nested-array form as PSaves1 but with a single segment, so the output buffer is
            // five bytes long.
            byte[][] barr1 = new byte[][]{
                    new byte[]{
                            ThemeColor, tryRestart, showClocks, clcol1, accelerom1
                    }
            };

            byte[] bytes = new byte[
                    barr1[0].length
                    ];

            short offset = 0;
            for (int i = 0; i < barr1.length; i++)
            {
                for (int j = 0; j < barr1[i].length; j++)
                {
                    bytes[offset++] = barr1[i][j];
                }
            }
            file2st.writeBytes(bytes, false);
            flag = true;
        }
        return flag;
    }

    /**
     * Returns null without storage or without Config_001; bytes past the fifth are ignored.
     */
    public Configrs1 CLoads1()
    {
        Configrs1 myconf = null;

        if(Gdx.files.isLocalStorageAvailable())
        {
            if (Gdx.files.local("Config_001").exists()) {
                FileHandle file2st = Gdx.files.local("Config_001");
                byte[] bytes = file2st.readBytes();

                myconf = new Configrs1();

                short offset = 0;

                // A file shorter than five bytes makes an index throw; the catch deletes the file
                // but still returns the partly filled record. For example, a three-byte file
                // yields ThemeColor, tryRestart and showClocks from disk, with clcol1 left at 12
                // and accelerom1 at 0.
                try {
                myconf.ThemeColor = bytes[offset];
                offset++;
                myconf.tryRestart = bytes[offset];
                offset++;
                myconf.showClocks = bytes[offset];
                offset++;
                myconf.clcol1 = bytes[offset];
                offset++;
                myconf.accelerom1 = bytes[offset];
                offset++;
                } catch(Exception e)
                {
                    Gdx.files.local("Config_001").delete(); //Delete corrupted config file!
                }
            }
        }
        return myconf;
    }

    /**
     * Encodes one long as eight big-endian bytes, the form PSaves1 writes and BytesToLong reads.
     */
    public byte[] LongToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(x);
        return buffer.array();
    }
    /**
     * Decodes buffer.length/8 longs in order, dropping any trailing partial group: 12 bytes give
     * one long and 4 ignored bytes. An empty buffer gives an empty array, so callers indexing [0]
     * must pass at least eight bytes.
     */
    public long[] BytesToLong(byte[] buffer) {
        ByteArrayInputStream bas = new ByteArrayInputStream(buffer);
        DataInputStream ds = new DataInputStream(bas);
        long[] fArr = new long[buffer.length/Long.BYTES];
        for (int i = 0; i < fArr.length; i++) {
            // The floored count keeps each read within the buffer; if a read did fail, that
            // element would stay 0.
            try {
                fArr[i] = ds.readLong();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fArr;
    }
    /**
     * Array form of LongToBytes, writing 8 big-endian bytes per element in order; an empty array
     * yields zero bytes.
     */
    public byte[] LongToBytes(long[] fArr) {
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(bas);
        for (long f : fArr) {
            try {
                ds.writeLong(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = bas.toByteArray();
        return bytes;
    }

    /**
     * Encodes one float as the four big-endian bytes of its IEEE 754 bits.
     */
    public byte[] FloatToBytes(float x) {
        ByteBuffer buffer = ByteBuffer.allocate(Float.BYTES);
        buffer.putFloat(x);
        return buffer.array();
    }
    /**
     * Decodes buffer.length/4 floats, ignoring a trailing partial group of up to three bytes.
     */
    public float[] BytesToFloat(byte[] buffer) {
        ByteArrayInputStream bas = new ByteArrayInputStream(buffer);
        DataInputStream ds = new DataInputStream(bas);
        float[] fArr = new float[buffer.length/Float.BYTES];
        for (int i = 0; i < fArr.length; i++) {
            try {
                fArr[i] = ds.readFloat();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fArr;
    }
    /**
     * Writes four big-endian bytes per element, the same form BytesToFloat reads back.
     */
    public byte[] FloatToBytes(float[] fArr) {
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(bas);
        for (float f : fArr) {
            try {
                ds.writeFloat(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = bas.toByteArray();
        return bytes;
    }

    /**
     * Takes a boxed Short, so the primitive arguments from PSaves1 are autoboxed here and unboxed
     * again by putShort. A null argument would throw on unboxing; the output is two big-endian
     * bytes.
     */
    public byte[] ShortToBytes(Short x) {
        ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES);
        buffer.putShort(x);
        return buffer.array();
    }

    /**
     * Reads buffer.length/2 shorts; PLoads passes exactly two bytes and takes element 0.
     */
    public short[] BytesToShort(byte[] buffer) {
        ByteArrayInputStream bas = new ByteArrayInputStream(buffer);
        DataInputStream ds = new DataInputStream(bas);
        short[] fArr = new short[buffer.length/Short.BYTES];
        for (int i = 0; i < fArr.length; i++) {
            try {
                fArr[i] = ds.readShort();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fArr;
    }

    /**
     * Writes two big-endian bytes per element, matching what BytesToShort reads back.
     */
    public byte[] ShortToBytes(short[] fArr) {
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(bas);
        for (short f : fArr) {
            try {
                ds.writeShort(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = bas.toByteArray();
        return bytes;
    }
}
