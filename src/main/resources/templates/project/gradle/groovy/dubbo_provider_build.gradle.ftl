description = '${projectName}-dubbo-provider'

dependencies {
    api project(':${projectName}-remote:${projectName}-dubbo-api')
}
