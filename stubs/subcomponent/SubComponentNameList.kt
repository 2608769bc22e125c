package subcomponent

/** The names of the sub components a switch component may show, in the order they were listed. */
class SubComponentNameList {
    private val names = ArrayList<String>()

    fun names(): MutableList<String> = names
}
