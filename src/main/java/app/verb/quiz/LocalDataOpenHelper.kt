package app.verb.quiz

import android.content.Context
import com.ralnedex.lingoskill.`object`.DaoMaster

/** Opens the learner's own database ("localData.db"); its tables are made by DaoMaster on first open. */
class LocalDataOpenHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name)
