/*
 * Writes and reads gt objects in the field-tagged parcel layout that AppHelper handles. writeGt
 * emits five members as fields 1 to 5 inside an object header. createFromParcel reads field
 * headers up to the recorded end, dispatches on each field id, and passes the values to gt's
 * constructor in field order. Fields may arrive in any order, unknown ids are skipped, and absent
 * fields keep their defaults of 0, null or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;

public final class GtParcelCreator implements Parcelable.Creator
{
    public GtParcelCreator() {}
    
    public static void writeGt(final com.google.android.gms.internal.gt value, final Parcel parcel) {
        final int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, value.a);
        AppHelper.writeString(parcel, 2, value.a_3);
        AppHelper.writeInt(parcel, 3, value.b);
        AppHelper.writeInt(parcel, 4, value.c);
        AppHelper.writeBoolean(parcel, 5, value.a_4);
        // Closes the header opened above, using the position that beginObjectHeader returned.
        AppHelper.finishObjectHeader(parcel, header);
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = AppHelper.readObjectHeader(parcel);
        boolean flag = false;
        String text = null;
        int thirdInt = 0;
        int secondInt = 0;
        int firstInt = 0;
        while (parcel.dataPosition() < end) {
            final int n = parcel.readInt();
            // The low 16 bits of the field header hold the field id
            switch (0xFFFF & n) {
                default: {
                    AppHelper.skipField(parcel, n);
                    break;
                }
                case 1: {
                    firstInt = AppHelper.readInt(parcel, n);
                    break;
                }
                case 2: {
                    text = AppHelper.readString(parcel, n);
                    break;
                }
                case 3: {
                    secondInt = AppHelper.readInt(parcel, n);
                    break;
                }
                case 4: {
                    thirdInt = AppHelper.readInt(parcel, n);
                    break;
                }
                case 5: {
                    flag = AppHelper.readBoolean(parcel, n);
                    break;
                }
            }
        }
        // Ending past end means a field read ran beyond the object's bounds, so the parcel is
        // rejected instead of leaving later reads misaligned.
        if (parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        }
        return new com.google.android.gms.internal.gt(firstInt, text, secondInt, thirdInt, flag);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new com.google.android.gms.internal.gt[n];
    }
}
