/*
 * Copies the suburbs and offices map databases once, off the main thread, guarded by a preference
 * flag. After copying, it stores the offices version read from metadata and marks the copy as
 * done.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.map.db.OfficesDBCopy;
import au.gov.welsarix.application.map.db.SuburbsDBCopy;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.IOException;

public class SyncTask extends AsyncTask {

    private static final String TAG = SyncTask.class.getName();
    private Context context;
    @Override
    protected Object doInBackground(Object[] o) {
        return copyMapDatabases();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((Void)o);
    }

    public SyncTask(Context context){
        this.context = context;
    }

    private Void copyMapDatabases(){
        final String copyDB = AppHelper.getPreference(context,
                PreferencesEnum.MAP_DATABASES_COPIED,"0");
        // The flag becomes "1" only after both copies and the version lookup succeed, so an
        // IOException leaves it at "0" and the copy is tried again on the next run.
        if ("0".equals(copyDB)){
            try{
                new SuburbsDBCopy(context).createDataBase();
                new OfficesDBCopy(context).createDataBase();
                String officesVersion =
                        CalculatorRepository.getMetaDataValue(context,"OFFICESDB_VERSION");
                AppHelper.setPreference(context,
                        PreferencesEnum.OFFICES_VERSION,officesVersion);
                AppHelper.setPreference(context,
                        PreferencesEnum.MAP_DATABASES_COPIED,"1");
                Log.i(TAG,"Current Locations version = "+officesVersion);

            }catch (IOException e){
                Log.e(TAG,"Failed to create map databases.",e);
            }
        }
        return null;
    }
}
