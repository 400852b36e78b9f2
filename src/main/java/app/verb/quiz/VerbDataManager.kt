/*
 * Process-wide singleton holding the LocalDataDatabase instance; creating it opens that database
 * if it is not open yet.
 */
package app.verb.quiz

class VerbDataManager private constructor() {

    val db = LocalDataDatabase.getInstance()

    companion object {
        private var instance: VerbDataManager? = null
        fun getInstance(): VerbDataManager {
            if (instance == null) {
                synchronized(VerbDataManager::class.java) {
                    if (instance == null) {
                        instance = VerbDataManager()
                    }
                }
            }
            return instance!!
        }
    }
}
