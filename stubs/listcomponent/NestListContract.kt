// Stand-in for the page engine's nested-list contract: a list component whose children can be removed one by one.
package listcomponent

import com.kuaishou.bowl.core.component.Component

interface NestListContract {
    fun deleteChild(deleteComponent: Component?)
}
