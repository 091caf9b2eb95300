/*
 * Keeps the current choice for each of six profile pickers (job, manager, department, company,
 * location, pronoun) as a nullable Maybe2. Each choice is set either from a picked item or from an
 * existing Maybe2, and clear resets all of them together.
 */
package account.profile

import com.welleno.android.core.data.model.ui.base.PickerItem
import option.Maybe2

class PickerSelections {

    /**
     * Null means no choice is recorded. The select methods always store Maybe2.Some, while the set
     * methods store whatever they are given, null included.
     */
    var job: Maybe2<PickerItem>? = null
    var manager: Maybe2<PickerItem>? = null
    var department: Maybe2<PickerItem>? = null
    var company: Maybe2<PickerItem>? = null
    var location: Maybe2<PickerItem>? = null
    var pronoun: Maybe2<PickerItem>? = null

    fun selectJob(job: PickerItem) {
        this.job = Maybe2.Some(job)
    }

    fun selectManager(manager: PickerItem) {
        this.manager = Maybe2.Some(manager)
    }

    fun selectDepartment(department: PickerItem) {
        this.department = Maybe2.Some(department)
    }

    fun selectCompany(company: PickerItem) {
        this.company = Maybe2.Some(company)
    }

    fun selectLocation(location: PickerItem) {
        this.location = Maybe2.Some(location)
    }

    fun selectPronoun(pronoun: PickerItem) {
        this.pronoun = Maybe2.Some(pronoun)
    }

    fun setJobPicker(picker: Maybe2<PickerItem>?) {
        job = picker
    }

    fun setManagerPicker(picker: Maybe2<PickerItem>?) {
        manager = picker
    }

    fun setDepartmentPicker(picker: Maybe2<PickerItem>?) {
        department = picker
    }

    fun setCompanyPicker(picker: Maybe2<PickerItem>?) {
        company = picker
    }

    fun setLocationPicker(picker: Maybe2<PickerItem>?) {
        location = picker
    }

    fun setPronounPicker(picker: Maybe2<PickerItem>?) {
        pronoun = picker
    }

    /**
     * Returns every field to null, so a later read cannot tell a cleared picker from one that was
     * never touched.
     */
    fun clear() {
        job = null
        manager = null
        department = null
        company = null
        location = null
        pronoun = null
    }
}
