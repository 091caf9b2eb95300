// Stand-in for tus-java-client's TusClient under the name the network code extends it by: the real class, whose prepareConnection sets up each upload connection.
package connection

typealias ConnectionPreparer = io.tus.java.client.TusClient
