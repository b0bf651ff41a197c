/*
 * Empty implementation of ConnectedServices that declares no members.
 */
package by.com.bratetra.assistant4life.balancedetails.impl

import by.com.bratetra.assistant4life.domain.model.balancedetails.ConnectedServices

class ConnectedServicesImpl : ConnectedServices {
}
