description = '${projectName}-dubbo-api'

dependencies {
    api project(':${projectName}-api')
    api 'org.apache.dubbo:dubbo-spring-boot-starter:3.3.7'
}
