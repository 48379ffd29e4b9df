/*
 * Converts fk objects to and from an Android Parcel using a layout where each field carries a
 * numeric id. writeToParcel writes each field with its id between a begin and a finish header
 * call. readFromParcel walks the ids up to the header's end position, stores each value in a
 * local, and then passes all of them to the fk constructor. createFromParcel and newArray let the
 * Parcelable framework use the same reader. The numeric ids are the contract shared by both
 * directions, so an id must map to the same field type in each.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;

import java.util.ArrayList;

public final class AdConfigParcelCreator implements Parcelable.Creator {

	/**
	 * Any id absent from the parcel leaves its local at the default below (0, null or false), so a
	 * parcel missing some ids still produces an fk.
	 */
	public static com.google.android.gms.internal.fk readFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop; the loop below reads fields
        // only while the position is before it.
        int end = AppHelper.readObjectHeader(parcel);
        int name = 0;
        String pck = null;
        String resp_url = null;
        ArrayList<String> pixel_cls = null;
        int add_sz = 0;
        ArrayList<String> all_proxies = null;
        long loadingCompleted = 0L;
        boolean is_view_visible = false;
        long mask_impr_decay = 0L;
        ArrayList<String> green_signal = null;
        long mobile_dfp_rf_cpt = 0L;
        int ad_pos = 0;
        String shell = null;
        long effect_time = 0L;
        String custom_colors = null;
        boolean include_comp_data = false;
        String gna_id = null;
        String model_id = null;
        boolean is_touch_conf = false;
        boolean ignore_cceo = false;
        boolean insert_ios_amv = false;
        boolean emit_ac = false;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits carry the field id, but the full header is still handed to each
            // reader.
            switch(0xffff & header) {
            case 1:
                name = AppHelper.readInt(parcel, header);
                break;
            case 2:
                pck = AppHelper.readString(parcel, header);
                break;
            case 3:
                resp_url = AppHelper.readString(parcel, header);
                break;
            case 4:
                pixel_cls = AppHelper.readStringList(parcel, header);
                break;
            case 5:
                add_sz = AppHelper.readInt(parcel, header);
                break;
            case 6:
                all_proxies = AppHelper.readStringList(parcel, header);
                break;
            case 7:
                loadingCompleted = AppHelper.readLong(parcel, header);
                break;
            case 8:
                is_view_visible = AppHelper.readBoolean(parcel, header);
                break;
            case 9:
                mask_impr_decay = AppHelper.readLong(parcel, header);
                break;
            case 10:
                green_signal = AppHelper.readStringList(parcel, header);
                break;
            case 11:
                mobile_dfp_rf_cpt = AppHelper.readLong(parcel, header);
                break;
            case 12:
                ad_pos = AppHelper.readInt(parcel, header);
                break;
            case 13:
                shell = AppHelper.readString(parcel, header);
                break;
            case 14:
                effect_time = AppHelper.readLong(parcel, header);
                break;
            case 15:
                custom_colors = AppHelper.readString(parcel, header);
                break;
            case 18:
                include_comp_data = AppHelper.readBoolean(parcel, header);
                break;
            case 19:
                gna_id = AppHelper.readString(parcel, header);
                break;
            case 21:
                model_id = AppHelper.readString(parcel, header);
                break;
            case 22:
                is_touch_conf = AppHelper.readBoolean(parcel, header);
                break;
            case 23:
                ignore_cceo = AppHelper.readBoolean(parcel, header);
                break;
            case 24:
                insert_ios_amv = AppHelper.readBoolean(parcel, header);
                break;
            case 25:
                emit_ac = AppHelper.readBoolean(parcel, header);
                break;
            // Unknown ids, including 16, 17, 20 and anything above 25, are skipped rather than
            // rejected, so a writer can add ids that this reader ignores.
            default:
                AppHelper.skipField(parcel, header);
                break;
            }
        }

        // The loop exits once the position reaches end, so inequality here means a field read
        // consumed more than the object's size allowed; throwing stops a misaligned parcel from
        // producing a misread fk.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            return new com.google.android.gms.internal.fk(name, pck, resp_url, pixel_cls, add_sz, all_proxies, loadingCompleted, is_view_visible, mask_impr_decay, green_signal, mobile_dfp_rf_cpt, ad_pos, shell, effect_time, custom_colors, include_comp_data, gna_id, model_id, is_touch_conf, ignore_cceo, insert_ios_amv, emit_ac);
        }
    }

    /**
     * Each id here pairs with the same-numbered case in readFromParcel; for example, config.a_3
     * goes out as id 2 and comes back as pck. Ids 19 before 18, 23 before 22 and 25 before 24 are
     * out of order, which is harmless because the reader dispatches on the id, not on position.
     */
    public static void writeToParcel(com.google.android.gms.internal.fk config, Parcel parcel) {
    	int start = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, config.a);
        AppHelper.writeString(parcel, 2, config.a_3);
        AppHelper.writeString(parcel, 3, config.b);
        AppHelper.writeStringList(parcel, 4, config.a_4);
        AppHelper.writeInt(parcel, 5, config.b_2);
        AppHelper.writeStringList(parcel, 6, config.b_4);
        AppHelper.writeLong(parcel, 7, config.a_5);
        AppHelper.writeBoolean(parcel, 8, config.a_6);
        AppHelper.writeLong(parcel, 9, config.b_5);
        AppHelper.writeStringList(parcel, 10, config.c);
        AppHelper.writeLong(parcel, 11, config.c_3);
        AppHelper.writeInt(parcel, 12, config.c_4);
        AppHelper.writeString(parcel, 13, config.c_5);
        AppHelper.writeLong(parcel, 14, config.d);
        AppHelper.writeString(parcel, 15, config.d_3);
        AppHelper.writeString(parcel, 19, config.e);
        AppHelper.writeBoolean(parcel, 18, config.b_6);
        AppHelper.writeString(parcel, 21, config.f);
        AppHelper.writeBoolean(parcel, 23, config.d_4);
        AppHelper.writeBoolean(parcel, 22, config.c_6);
        AppHelper.writeBoolean(parcel, 25, config.f_2);
        AppHelper.writeBoolean(parcel, 24, config.e_2);
        // Closes the header opened with start; every field write must happen between these two
        // calls.
        AppHelper.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so callers can cast the result to fk[].
        return new com.google.android.gms.internal.fk[size];
    }

	@Override
	public final Object createFromParcel(Parcel source) {
		// Delegates to readFromParcel so the framework path and direct calls share one decoder.
		return readFromParcel(source);
	}
}
